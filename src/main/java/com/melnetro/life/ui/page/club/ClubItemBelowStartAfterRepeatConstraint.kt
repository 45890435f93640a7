/*
 * Places an item under the above reference and after the leftSibling reference, with the same two
 * links as ClubItemBelowStartAfterConstraint. Each reference is taken out of its Ref.ObjectRef box
 * only inside constrainTopBelowStartAfter, so the boxes must be filled by then.
 */
package com.melnetro.life.ui.page.club

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

/**
 * 圈子列表项约束：纵向置于前一个元素下方，起始于前一个元素结束之后
 *
 * 元素被置于上方元素下方，并且在水平方向上紧接在左侧元素之后。
 *
 * @param leftSibling 左侧元素的约束引用，用于水平方向上的约束
 * @param above 上方元素的约束引用，用于垂直方向上的约束
 */
class ClubItemBelowStartAfterRepeatConstraint(
    private val above: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val leftSibling: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {
    /**
     * 应用布局约束
     *
     * 调用constrainTopBelowStartAfter方法，以处理元素相对于上方和左侧元素的位置
     *
     * @param scope 布局作用域，用于定义和执行布局约束
     */
    override fun invoke(scope: ConstrainScope) = constrainTopBelowStartAfter(scope)

    /**
     * 约束顶部在上方元素之下，起始位置在左侧兄弟元素之后
     *
     * 此方法将当前作用域的顶部连接到“上方”元素的底部，并将起始位置连接到“左侧”兄弟元素的结束位置。
     *
     * @param scope 约束作用域，用于定义和应用约束条件
     */
    fun constrainTopBelowStartAfter(scope: ConstrainScope) {
        scope.top.linkTo(above.element.bottom)
        // The start link takes the left sibling's end edge as it is at the time of the call.
        scope.start.linkTo(leftSibling.element.end)
    }
}
