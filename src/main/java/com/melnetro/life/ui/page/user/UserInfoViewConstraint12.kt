/*
 * Positions a composable 24 dp below a reference's bottom and flush with the parent's start edge;
 * invoking the object applies both links to the ConstrainScope it receives.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserInfoViewConstraint12(val topAnchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    private fun constrainBelowRefWithStartToParent(constrainAs: ConstrainScope) {
        // The margin counts from the anchor's bottom, so an anchor ending at 60 dp puts this
        // element's top at 84 dp.
        constrainAs.top.linkTo(
            anchor = topAnchor.bottom,
            margin = 24.dp,
        )
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
    }

    override fun invoke(scope: ConstrainScope) {
        constrainBelowRefWithStartToParent(scope)
    }

}
