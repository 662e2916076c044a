package com.lanvivan.core.ui.dialogs.base

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * Stateless, so a single instance serves every Float animation.
 */
object ClampedVelocityAnimationSpec : AnimationSpec<Float> {
    override fun <V : AnimationVector> vectorize(
        converter: TwoWayConverter<Float, V>,
    ): VectorizedAnimationSpec<V> {
        // The cast holds only for Float, whose converter produces AnimationVector1D; another
        // converter type would fail at runtime.
        @Suppress("UNCHECKED_CAST")
        return ClampedVelocityVectorizedSpec() as VectorizedAnimationSpec<V>
    }
}

/**
 * The animation of the compose bottom sheets: it never overshoots, however fast the fling.
 */
val bottomSheetAnimationSpec: AnimationSpec<Float>
    get() = ClampedVelocityAnimationSpec
