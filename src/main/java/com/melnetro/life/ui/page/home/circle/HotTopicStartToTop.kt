/*
 * Places a composable below the element held in topRef and after the end of the element held in
 * startRef.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Ref

private class HotTopicStartToTop(private val topRef: Ref.ObjectRef<ConstrainedLayoutReference>,
                                 private val startRef: Ref.ObjectRef<ConstrainedLayoutReference>) {
    fun constrainStartToTop(constrainAs: ConstrainScope) {
        // Both refs must hold an element before this runs; an unset one throws through !!.
        constrainAs.top.linkTo(topRef.element!!.bottom)
        constrainAs.start.linkTo(startRef.element!!.end)
    }
}
