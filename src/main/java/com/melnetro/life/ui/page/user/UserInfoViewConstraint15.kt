/*
 * Stacks a composable right under one reference and lines up its start with that same reference's
 * start, so the two share a start-aligned column with no vertical gap.
 */
package com.melnetro.life.ui.page.user

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserInfoViewConstraint15(val anchorReference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    private fun constrainBelowRefWithStartToRefStart(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = anchorReference.bottom)
        constrainAs.start.linkTo(anchor = anchorReference.start)
    }

    override fun invoke(scope: ConstrainScope) {
        constrainBelowRefWithStartToRefStart(scope)
    }

}
