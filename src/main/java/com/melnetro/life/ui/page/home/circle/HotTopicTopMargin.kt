/*
 * Links a composable's top to the bottom of topRef's element with a 28 dp gap; no horizontal link
 * is set.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Ref

private class HotTopicTopMargin(
    private val topRef: Ref.ObjectRef<ConstrainedLayoutReference>
) {
    fun constrainTopWithMargin(constrainAs: ConstrainScope) {
        // topRef must already hold an element, since !! throws on null.
        constrainAs.top.linkTo(topRef.element!!.bottom, margin = 28.dp)
    }
}
