/*
 * Constraint block for a ConstraintLayout child. It puts the child's top 10 dp below the given
 * reference's bottom and lines its end up with the parent's end.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintsBlock(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        val parentRef =scope.parent
        scope.apply {
            top.linkTo(reference.bottom, margin = 10.dp)
            end.linkTo(parentRef.end)
        }
    }

}
