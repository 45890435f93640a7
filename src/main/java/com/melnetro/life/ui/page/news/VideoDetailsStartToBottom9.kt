/*
 * Reusable constraint block that links an item's start to the parent start and its top to the
 * bottom of the reference passed in.
 */
package com.melnetro.life.ui.page.news

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class VideoDetailsStartToBottom9(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        linkStartToParentAndTopToBottom(constrainAs)
    }

    private fun linkStartToParentAndTopToBottom(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // Linking to the reference's bottom stacks this item below it in the vertical chain.
        constrainAs.top.linkTo(reference.bottom)
    }
}
