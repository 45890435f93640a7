/*
 * Sets the child's top on refBelow's bottom and its start on refStart's end, stacking it under one
 * reference and just after another.
 */
package com.melnetro.life.ui.page.news

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class VideoAdviceBelowAndStartConstraint(
    private val refBelow: ConstrainedLayoutReference,
    private val refStart: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(refBelow.bottom)
            start.linkTo(refStart.end)
        }
    }
}
