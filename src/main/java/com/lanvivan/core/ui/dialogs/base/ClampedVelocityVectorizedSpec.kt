/*
 * Wraps a default spring so that a negative starting velocity is treated as zero while zero and
 * positive velocities pass through unchanged. The three interface methods delegate to the public
 * compute functions, and each of them clamps the velocity before asking the spring. Because
 * duration, value and velocity all see the same clamped input, the curve they describe agrees with
 * the reported duration. The only state is the spring and one shared zero vector.
 */
package com.lanvivan.core.ui.dialogs.base

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.animation.core.VectorizedSpringSpec

/**
 * Spring animation that never starts with a negative velocity.
 */
internal class ClampedVelocityVectorizedSpec : VectorizedFiniteAnimationSpec<AnimationVector1D> {
    /**
     * Uses default spring parameters; every query reaches it only after clamping.
     */
    private val springAnimation: VectorizedSpringSpec<AnimationVector1D> =
        VectorizedSpringSpec()

    override val isInfinite: Boolean
        get() = springAnimation.isInfinite

    override fun getDurationNanos(
        initialValue: AnimationVector1D,
        targetValue: AnimationVector1D,
        initialVelocity: AnimationVector1D,
    ): Long {
        return computeDurationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector1D,
        targetValue: AnimationVector1D,
        initialVelocity: AnimationVector1D,
    ): AnimationVector1D {
        return computeVelocity(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector1D,
        targetValue: AnimationVector1D,
        initialVelocity: AnimationVector1D,
    ): AnimationVector1D {
        return computeValue(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    fun computeDurationNanos(
        initialValue: AnimationVector1D,
        targetValue: AnimationVector1D,
        initialVelocity: AnimationVector1D,
    ): Long {
        // Example: an initial velocity of -800 yields the duration of a spring starting at rest,
        // while +800 is used as given.
        return springAnimation.getDurationNanos(initialValue, targetValue, initialVelocity.clamp())
    }

    fun computeVelocity(
        playTimeNanos: Long,
        initialValue: AnimationVector1D,
        targetValue: AnimationVector1D,
        initialVelocity: AnimationVector1D,
    ): AnimationVector1D {
        // Uses the same clamped velocity as computeDurationNanos, so the velocity curve settles
        // when the reported duration ends.
        return springAnimation.getVelocityFromNanos(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity.clamp()
        )
    }

    fun computeValue(
        playTimeNanos: Long,
        initialValue: AnimationVector1D,
        targetValue: AnimationVector1D,
        initialVelocity: AnimationVector1D,
    ): AnimationVector1D {
        return springAnimation.getValueFromNanos(
            playTimeNanos,
            initialValue,
            targetValue,
            initialVelocity.clamp()
        )
    }

    /**
     * Replaces a negative velocity with zero.
     */
    private fun AnimationVector1D.clamp(): AnimationVector1D {
        // Only the sign is tested: -0.5 returns the shared zero vector, while 0 or 3.2 returns the
        // receiver itself.
        return if (value < 0f) minVelocity else this
    }

    companion object {
        /**
         * One zero vector shared by all instances, so clamping allocates nothing.
         */
        private val minVelocity = AnimationVector1D(0f)
    }
}
