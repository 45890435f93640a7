/*
 * Keeps an item on the parent's top edge and starts it right after a preceding item, so items
 * placed this way run across one row.
 */
package com.melnetro.life.ui.page.club

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

/**
 * 圈子列表项约束：顶部对齐父容器，起始边位于前一个元素结束之后。
 */
class ClubItemTopToPreviousConstraint(private val previous: Ref.ObjectRef<ConstrainedLayoutReference>) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = constrainTopToParentStartToPrevious(scope)

    fun constrainTopToParentStartToPrevious(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        // The previous box is read at call time, so it must hold the preceding item's reference by
        // then.
        scope.start.linkTo(previous.element.end)
    }
}
