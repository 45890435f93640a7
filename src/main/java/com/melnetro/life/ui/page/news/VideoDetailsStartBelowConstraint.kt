/*
 * Keeps the child flush with the parent's start edge and places its top on ref's bottom, so it
 * starts a new row under ref.
 */
package com.melnetro.life.ui.page.news

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class VideoDetailsStartBelowConstraint(private val ref: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            top.linkTo(ref.bottom)
        }
    }
}
