/*
 * Places a composable 10 dp below one reference and 34 dp past another reference's end, so its
 * vertical and horizontal position can follow different elements.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserInfoViewConstraint9(
    val topAnchor: ConstrainedLayoutReference,
    val startAnchor: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    private fun constrainBelowRefWithTenDpStartToRefEnd(constrainAs: ConstrainScope) {
        // The gap counts from the anchor's bottom: an anchor at y = 0 that is 40 dp tall puts this
        // element's top at 50 dp.
        constrainAs.top.linkTo(
            anchor = topAnchor.bottom,
            margin = 10.dp
        )
        constrainAs.start.linkTo(anchor = startAnchor.end, margin = 34.dp)
    }

    override fun invoke(scope: ConstrainScope) {
        constrainBelowRefWithTenDpStartToRefEnd(scope)
    }

}
