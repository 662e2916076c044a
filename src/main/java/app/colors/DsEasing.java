package app.colors;

import androidx.compose.animation.core.u_2;

/**
 * Cubic bezier easings given as (x1, y1, x2, y2); every curve ends at (1, 1).
 */
public final class DsEasing {
    public static final DsEasing INSTANCE = new DsEasing();
    private static final u_2 EMPHASIZED_DECELERATE = new u_2(0.2f, 0.0f, 0.0f, 1.0f);
    private static final u_2 EMPHASIZED_ACCELERATE = new u_2(0.3f, 0.0f, 1.0f, 1.0f);
    /**
     * Starts at full speed and eases out, without the emphasized lead-in.
     */
    private static final u_2 DECELERATE = new u_2(0.0f, 0.0f, 0.0f, 1.0f);

    private DsEasing() {
    }

    public final u_2 getDecelerate() {
        return DECELERATE;
    }

    public final u_2 getEmphasizedAccelerate() {
        return EMPHASIZED_ACCELERATE;
    }

    public final u_2 getEmphasizedDecelerate() {
        return EMPHASIZED_DECELERATE;
    }
}
