/*
 * Adapts a ConstraintLayout Measurer into a reusable semantics block that registers it as the
 * node's design info provider.
 */
package com.melnetro.life.ui.page.news

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class VideoDetailsDesignInfoProvider(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }

}
