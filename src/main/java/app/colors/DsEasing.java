package app.colors;

import androidx.compose.animation.core.CubicBezierEasing;

/**
 * Cubic bezier easings given as (x1, y1, x2, y2); every curve ends at (1, 1).
 */
public final class DsEasing {
    public static final DsEasing INSTANCE = new DsEasing();
    private static final CubicBezierEasing EMPHASIZED_DECELERATE = new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f);
    private static final CubicBezierEasing EMPHASIZED_ACCELERATE = new CubicBezierEasing(0.3f, 0.0f, 1.0f, 1.0f);
    /**
     * Starts at full speed and eases out, without the emphasized lead-in.
     */
    private static final CubicBezierEasing DECELERATE = new CubicBezierEasing(0.0f, 0.0f, 0.0f, 1.0f);

    private DsEasing() {
    }

    public final CubicBezierEasing getDecelerate() {
        return DECELERATE;
    }

    public final CubicBezierEasing getEmphasizedAccelerate() {
        return EMPHASIZED_ACCELERATE;
    }

    public final CubicBezierEasing getEmphasizedDecelerate() {
        return EMPHASIZED_DECELERATE;
    }
}
