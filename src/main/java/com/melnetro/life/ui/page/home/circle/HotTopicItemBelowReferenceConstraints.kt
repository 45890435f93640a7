/*
 * Constraint block that places an item 16 dp below a reference's bottom and aligns its start with
 * the parent's start.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HotTopicItemBelowReferenceConstraints(
    private val reference: () -> ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // The reference supplier is called each time this runs, so it yields whatever reference it
        // returns then.
        scope.top.linkTo(reference().bottom, 16.dp)
        scope.start.linkTo(scope.parent.start)
    }
}
