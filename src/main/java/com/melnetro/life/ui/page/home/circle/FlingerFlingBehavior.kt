/*
 * Runs a fling as a decay animation that starts at zero. Each frame it scrolls by the change in
 * value since the last frame. It stops early once the scroll takes noticeably less than it was
 * offered, and it returns the velocity left at the end.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

class FlingerFlingBehavior : FlingBehavior {
    /**
     * Must be assigned before any fling faster than 1 in magnitude, because reading an unset
     * lateinit property throws.
     */
    lateinit var decayAnimationSpec: DecayAnimationSpec<Float>
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        var lastValue = 0f
        var tempVelocity = initialVelocity
        // At a speed of 1 or less no animation runs, and the initial velocity is returned
        // unchanged.
        if (abs(initialVelocity) > 1f) {
            AnimationState(initialValue = 0f, initialVelocity = initialVelocity).animateDecay(decayAnimationSpec) {
                val delta = value - lastValue
                val consumed = scrollBy(delta)
                lastValue = value
                tempVelocity = velocity
                // avoid rounding errors and stop if anything is unconsumed
                if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
            }
        }
        // After a cancel, this is the velocity from the last frame.
        return tempVelocity
    }
}
