/*
 * Pins a constrained composable's top below the element held in topRef and its end to the parent's
 * end.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Ref

/**
 * 热门话题 1
 *
 * 布局与当前保持一致，指定末端对照父亲布局的位置
 */
private class HotTopicEndToParent(
    private val topRef: Ref.ObjectRef<ConstrainedLayoutReference>
) {
    fun constrainEndToParent(constrainAs: ConstrainScope) {
        // topRef must already hold an element, or the !! throws.
        constrainAs.top.linkTo(topRef.element!!.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
