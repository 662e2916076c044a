/*
 * Converts density-independent values to pixels using the system display density, captured once
 * when the class loads.
 */
package density;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.math.MathKt;

public abstract class DensityUtils {
    private static final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    /**
     * Rounds to the nearest int; for example, 10 at density 2.75 gives 27.5, which rounds to 28.
     */
    public static final int getDpToPx(int durationMillis) {
        return MathKt.roundToInt(durationMillis * displayMetrics.density);
    }

    public static final float getDpToPxFloat(int durationMillis) {
        return durationMillis * displayMetrics.density;
    }

    /**
     * Keeps the fraction; for example, 1.5 at density 2 gives 3.0.
     */
    public static final float getFloatDpToPx(float durationMillis) {
        return durationMillis * displayMetrics.density;
    }

    public static final int getDpToPxRounded(int durationMillis) {
        return MathKt.roundToInt(durationMillis * displayMetrics.density);
    }
}
