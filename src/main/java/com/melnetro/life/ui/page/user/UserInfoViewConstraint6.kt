/*
 * Puts a composable directly under one reference and starts it 34 dp past another reference's end.
 * The two anchors may differ, so its vertical and horizontal position follow separate elements.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserInfoViewConstraint6(
    val topAnchor: ConstrainedLayoutReference,
    val startAnchor: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    private fun constrainBelowRefStartToRefEnd(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = topAnchor.bottom)
        constrainAs.start.linkTo(anchor = startAnchor.end, margin = 34.dp)
    }

    override fun invoke(scope: ConstrainScope) {
        constrainBelowRefStartToRefEnd(scope)
    }

}
