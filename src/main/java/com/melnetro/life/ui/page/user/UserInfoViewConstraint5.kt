/*
 * Places a composable at the parent's top and horizontally between two references, bounded by the
 * first's end and the second's start.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserInfoViewConstraint5(
    val decorationState: Pair<String, String>?,
    val startAnchor: ConstrainedLayoutReference,
    val endAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    private fun constrainTopToParentAndBetweenRefs(constrainAs: ConstrainScope) {
        // Top margin is 18 dp for a null decorationState and 0 dp otherwise.
        constrainAs.top.linkTo(
            anchor = constrainAs.parent.top,
            margin = (if (decorationState == null) 18 else 0).dp,
        )
        // With both horizontal sides linked and no margins, ConstraintLayout centers the element
        // in the gap using its default bias.
        constrainAs.start.linkTo(anchor = startAnchor.end)
        constrainAs.end.linkTo(anchor = endAnchor.start)
    }

    override fun invoke(scope: ConstrainScope) {
        constrainTopToParentAndBetweenRefs(scope)
    }

}
