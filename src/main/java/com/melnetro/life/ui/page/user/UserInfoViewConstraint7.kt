/*
 * Places a composable directly below a reference and aligns its end to the parent's end with a 14
 * dp inset. Its start is left unlinked, so it stays against the end side.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserInfoViewConstraint7(val topAnchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    private fun constrainBelowRefEndToParent(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = topAnchor.bottom)
        constrainAs.end.linkTo(anchor = constrainAs.parent.end, margin = 14.dp)
    }

    override fun invoke(scope: ConstrainScope) {
        constrainBelowRefEndToParent(scope)
    }

}
