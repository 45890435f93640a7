/*
 * Places a composable directly below one reference while taking its start alignment from a second
 * reference, so its vertical and horizontal position can follow two different elements.
 */
package com.melnetro.life.ui.page.user

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserInfoViewConstraint16(
    val topAnchor: ConstrainedLayoutReference, val startAnchor: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    private fun constrainBelowRefWithStartToSecondRefStart(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = topAnchor.bottom)
        constrainAs.start.linkTo(anchor = startAnchor.start)
    }

    override fun invoke(scope: ConstrainScope) {
        constrainBelowRefWithStartToSecondRefStart(scope)
    }

}
