/*
 * Builds a constraint that places an item directly below one reference and starting right after
 * another, for use wherever a (ConstrainScope) -> Unit is accepted. Both references sit in
 * Ref.ObjectRef boxes and are only read when invoke runs, so they may be filled in after this
 * object is created.
 */
package com.melnetro.life.ui.page.club

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Ref

/**
 * 圈子列表项约束：纵向置于前一个元素下方
 *
 * 该类通过约束作用域来连接顶部边缘和起始边缘到指定元素，
 * 实现元素在界面中的相对位置定位。
 * 用于将元素置于另一个元素下方，并且在水平方向上位于另一个元素之后。
 *
 * @param leftSibling 左侧元素的约束引用，用于水平方向上的约束计算。
 * @param above 上方元素的约束引用，用于垂直方向上的约束计算。
 */
class ClubItemBelowStartAfterConstraint(
    private val above: Ref.ObjectRef<ConstrainedLayoutReference>,
    private val leftSibling: Ref.ObjectRef<ConstrainedLayoutReference>
) : (ConstrainScope) -> Unit {

    /**
     * 应用约束到作用域
     *
     * 将元素的顶部位置定位到上方元素的底部，并将元素的起始位置定位到左侧元素的结束位置。
     *
     * @param scope 约束作用域，用于执行具体的约束布局操作。
     */
    override fun invoke(scope: ConstrainScope) = constrainTopBelowStartAfter(scope)

    /**
     * 约束当前作用域的顶部在上方元素之下，起始位置在左侧元素结束位置之后
     *
     * 此方法将当前作用域的顶部连接到上方元素的底部，
     * 并将起始位置连接到左侧元素的结束位置。
     *
     * @param scope 约束作用域，用于定义约束条件
     */
    fun constrainTopBelowStartAfter(scope: ConstrainScope) {
        // The box is read at call time, so it uses whatever reference was assigned last and must
        // already be set before constraints are applied.
        scope.top.linkTo(above.element.bottom)
        scope.start.linkTo(leftSibling.element.end)
    }

}
