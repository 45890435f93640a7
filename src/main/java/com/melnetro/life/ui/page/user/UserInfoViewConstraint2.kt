/*
 * Pins a composable to the parent's top-start corner with no margins; as an object that captures
 * no references, one instance serves every call.
 */
package com.melnetro.life.ui.page.user

import androidx.constraintlayout.compose.ConstrainScope

private object UserInfoViewConstraint2 : (ConstrainScope) -> Unit {
    private fun constrainTopAndStartToParent(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(anchor = constrainAs.parent.top)
        constrainAs.start.linkTo(anchor = constrainAs.parent.start)
    }

    override fun invoke(scope: ConstrainScope) {
        constrainTopAndStartToParent(scope)
    }
}
