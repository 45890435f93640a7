/*
 * Stateless constraint block that pins an item to the parent's top-end corner; as an object it is
 * one shared instance.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.constraintlayout.compose.ConstrainScope

object HotTopicItemTopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
    }
}
