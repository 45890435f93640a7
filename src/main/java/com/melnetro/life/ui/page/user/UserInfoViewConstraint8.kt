/*
 * Places a composable directly below one reference and horizontally between two others, linking
 * its start to the first's end and its end to the second's start.
 */
package com.melnetro.life.ui.page.user

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserInfoViewConstraint8(
    val topAnchor: ConstrainedLayoutReference,
    val startAnchor: ConstrainedLayoutReference,
    val endAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    private fun constrainBelowRefBetweenRefs(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = topAnchor.bottom)
        // With both sides linked and no margins, the element is centered in the gap between the
        // two anchors.
        constrainAs.start.linkTo(anchor = startAnchor.end)
        constrainAs.end.linkTo(anchor = endAnchor.start)

    }

    override fun invoke(scope: ConstrainScope) {
        constrainBelowRefBetweenRefs(scope)
    }

}
