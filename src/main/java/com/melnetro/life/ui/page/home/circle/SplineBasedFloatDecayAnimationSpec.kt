/*
 * Supplies a float decay spec for Compose fling animations: the end value is the start value plus
 * the distance from flingDistance, and the velocity threshold comes from a lazily supplied value.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.animation.core.FloatDecayAnimationSpec

/**
 * 基于样条曲线的衰减动画规范
 */
class SplineBasedFloatDecayAnimationSpec : FloatDecayAnimationSpec {

    // 绝对速度阈值
    lateinit var absVelocityThresholdLazy: Lazy<Float>

    fun flingDistance(startVelocity: Float): Float {
        throw NullPointerException()
    }

    /**
     * Reads absVelocityThresholdLazy on every access, so it must be assigned first or lateinit
     * raises UninitializedPropertyAccessException.
     */
    override val absVelocityThreshold: Float
        get() = absVelocityThresholdLazy.value

    override fun getDurationNanos(initialValue: Float, initialVelocity: Float): Long {
        throw NullPointerException()
    }

    /**
     * 计算目标值
     */
    override fun getTargetValue(initialValue: Float, initialVelocity: Float): Float {
        return initialValue + flingDistance(initialVelocity)
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        // 纳秒转毫秒
        val playTimeMillis = playTimeNanos / 1_000_000L
        throw NullPointerException()
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: Float, initialVelocity: Float): Float {
        // 纳秒转毫秒
        val playTimeMillis = playTimeNanos / 1_000_000L
        throw NullPointerException()
    }
}
