/*
 * A stateless singleton that pins an item to its parent's top-start corner, shared by every item
 * placed there.
 */
package com.melnetro.life.ui.page.club

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 圈子列表项约束：顶部与起始边对齐父容器。
 */
object ClubItemTopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = constrainTopStartToParent(scope)

    fun constrainTopStartToParent(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
