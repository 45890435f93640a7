/*
 * Aligns the child's top with the parent's top and its start with ref's end, placing it to the
 * side of ref along the top edge.
 */
package com.melnetro.life.ui.page.news

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class VideoDetailsStartToRefEndConstraint(val ref: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(ref.end)
        }
    }
}
