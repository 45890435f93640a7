/*
 * Keeps the child's top level with the parent's top while its start follows ref's end, so the
 * child sits beside ref along the top edge.
 */
package com.melnetro.life.ui.page.news

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class CommentItemTopStartToRefEndConstraint(val ref: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(constrainAs.parent.top)
            start.linkTo(ref.end)
        }
    }
}
