/*
 * A stateless singleton that pins an item to its parent's top-end corner, so one shared instance
 * can be reused for every item.
 */
package com.melnetro.life.ui.page.club

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 圈子列表项约束：顶部对齐父容器，且位于父容器尽头。
 */
object ClubItemTopEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = constrainTopToParentEndToParent(scope)

    fun constrainTopToParentEndToParent(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }
}
