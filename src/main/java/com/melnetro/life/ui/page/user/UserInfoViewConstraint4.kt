/*
 * Pins a composable to the parent's top-end corner with a 14 dp end inset. Its top margin is 18 dp
 * when decorationState is null and 0 dp for any pair.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private class UserInfoViewConstraint4(val decorationState: Pair<String, String>?) :
    (ConstrainScope) -> Unit {
    private fun constrainTopAndEndToParent(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            anchor = constrainAs.parent.top,
            margin = (if (decorationState == null) 18 else 0).dp,
        )
        constrainAs.end.linkTo(
            anchor = constrainAs.parent.end,
            margin = 14.dp
        )
    }

    override fun invoke(scope: ConstrainScope) {
        constrainTopAndEndToParent(scope)
    }

}
