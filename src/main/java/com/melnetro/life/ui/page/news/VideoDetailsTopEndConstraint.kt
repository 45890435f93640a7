/*
 * Stateless constraint block, held as a single object, that anchors a composable to its parent's
 * top-end corner by linking its top and end edges.
 */
package com.melnetro.life.ui.page.news

import androidx.constraintlayout.compose.ConstrainScope

private object VideoDetailsTopEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        linkTopAndEndToParent(constrainAs)
    }

    private fun linkTopAndEndToParent(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
