/*
 * Places a composable at the parent's top and 34 dp past a reference's end, with a top gap that
 * depends on whether decoration data is present.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class UserInfoViewConstraint3(
    val decorationState: Pair<String, String>?,
    val startAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    private fun constrainTopToParentWithStartToRefEnd(constrainAs: ConstrainScope) {
        // Null decorationState gives an 18 dp top margin; any non-null pair gives 0 dp, so the
        // element sits flush with the parent's top.
        constrainAs.top.linkTo(
            anchor = constrainAs.parent.top,
            margin = (if (decorationState == null) 18 else 0).dp,
        )
        constrainAs.start.linkTo(
            anchor = startAnchor.end,
            margin = 34.dp
        )
    }

    override fun invoke(scope: ConstrainScope) {
        constrainTopToParentWithStartToRefEnd(scope)

    }

}
