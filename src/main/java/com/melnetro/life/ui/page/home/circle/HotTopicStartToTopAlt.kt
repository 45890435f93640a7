/*
 * Applies the same two links as HotTopicStartToTop: top to the bottom of topRef's element, start
 * to the end of startRef's element.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Ref

/**
 * 热门话题 Alt
 *
 * 布局与当前保持一致，还是指定上左相对于[topRef]/[startRef]的位置
 */
private class HotTopicStartToTopAlt(private val topRef: Ref.ObjectRef<ConstrainedLayoutReference>,
        private val startRef: Ref.ObjectRef<ConstrainedLayoutReference>) {
    fun constrainStartToTopAlt(constrainAs: ConstrainScope) {
        // Reading element through !! throws if either ref is still unset when the constraint runs.
        constrainAs.top.linkTo(topRef.element!!.bottom)
        constrainAs.start.linkTo(startRef.element!!.end)
    }
}
