/*
 * Builds Android PointF values from integer coordinates, either as given or multiplied by the
 * current display density.
 */
package com.yandex.passport.common.ui;

import android.graphics.PointF;

import display.DisplayHolder;

public abstract class UiGeometry {

    public static final PointF toPointF(int x, int y) {
        return new PointF((float) x, (float) y);
    }

    /** Scales the given dp values by the display density. */
    public static final PointF dpToPointF(int x, int y) {
        // Example: at density 2.0, (10, 4) becomes (20.0, 8.0).
        return new PointF(x * DisplayHolder.getDisplayMetrics().density, y * DisplayHolder.getDisplayMetrics().density);
    }
}
