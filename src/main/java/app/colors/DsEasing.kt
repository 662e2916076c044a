package app.colors

import androidx.compose.animation.core.CubicBezierEasing

/**
 * Cubic bezier easings given as (x1, y1, x2, y2); every curve ends at (1, 1).
 */
object DsEasing {
    val emphasizedDecelerate: CubicBezierEasing = CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f)

    val emphasizedAccelerate: CubicBezierEasing = CubicBezierEasing(0.3f, 0.0f, 1.0f, 1.0f)

    /**
     * Starts at full speed and eases out, without the emphasized lead-in.
     */
    val decelerate: CubicBezierEasing = CubicBezierEasing(0.0f, 0.0f, 0.0f, 1.0f)

    /** The standard curve of a change in place; entering eases out, exiting eases in. */
    val standard: CubicBezierEasing = CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f)
    val enter: CubicBezierEasing get() = decelerate
    val exit: CubicBezierEasing get() = emphasizedAccelerate
}
