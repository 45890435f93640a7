package com.melnetro.life.ui.page.news

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Top and start on the parent's top-start corner, with the given margins. */
fun ConstrainScope.alignToParentTopStart(topMargin: Dp, startMargin: Dp) {
    top.linkTo(parent.top, topMargin)
    start.linkTo(parent.start, startMargin)
}

/** Top and end on the parent's top-end corner, with the given margins. */
fun ConstrainScope.alignToParentTopEnd(topMargin: Dp, endMargin: Dp) {
    top.linkTo(parent.top, topMargin)
    end.linkTo(parent.end, endMargin)
}

/** Top on the parent's top, start right after ref. */
fun ConstrainScope.alignStartToRefEnd(ref: ConstrainedLayoutReference) {
    top.linkTo(parent.top)
    start.linkTo(ref.end)
}

/** Top under refBelow, start right after refStart. */
fun ConstrainScope.alignBelowAndStartToRefEnd(refBelow: ConstrainedLayoutReference, refStart: ConstrainedLayoutReference) {
    top.linkTo(refBelow.bottom)
    start.linkTo(refStart.end)
}
