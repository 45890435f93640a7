/*
 * Anchors a ConstraintLayout child at its parent's top-start corner, as one stateless object
 * shared by all callers.
 */
package com.melnetro.life.ui.page.news

import androidx.constraintlayout.compose.ConstrainScope

private object VideoDetailsTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
