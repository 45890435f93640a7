/*
 * Constraint block that puts an item directly beside a reference, with its top matching the
 * reference's top and its start at the reference's end.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HotTopicItemReferenceConstraints(
    private val reference: () -> ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference().top)
        scope.start.linkTo(reference().end)
    }
}
