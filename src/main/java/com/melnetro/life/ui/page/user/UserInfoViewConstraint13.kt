/*
 * Places a composable directly beneath a reference with no vertical gap and aligns its start to
 * the parent's start; invoking the object applies both links to the scope it gets.
 */
package com.melnetro.life.ui.page.user

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserInfoViewConstraint13(val topAnchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    private fun constrainBelowRefWithStartToParentNoOffset(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = topAnchor.bottom)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
    }

    override fun invoke(scope: ConstrainScope) {
        constrainBelowRefWithStartToParentNoOffset(scope)
    }

}
