/*
 * Pins a ConstraintLayout child to its parent's top-end corner; as an object, one stateless
 * instance serves every caller.
 */
package com.melnetro.life.ui.page.news

import androidx.constraintlayout.compose.ConstrainScope

private object CommentItemTopEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(constrainAs.parent.top)
            end.linkTo(constrainAs.parent.end)
        }
    }
}
