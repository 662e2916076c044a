/*
 * Holds shared time interpolators and small helpers for linear blending between numbers. The
 * interpolator constants are created once, when the class loads. The blend helpers are plain
 * arithmetic that other animation code here, such as the colour evaluator, calls.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class Interpolators
{
    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN;
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN;
    public static final TimeInterpolator FAST_OUT_LINEAR_IN;
    public static final TimeInterpolator DECELERATE;

    public static float lerp(float startValue, float endValue, float fraction) {
        // A fraction of 0 gives startValue and 1 gives endValue. Fractions outside 0 to 1
        // extrapolate past either end.
        return startValue + fraction * (endValue - startValue);
    }

    /**
     * Maps value from the range start..end onto l..r and clamps at both ends. For example, l=0,
     * r=100, start=10, end=20 and value=15 gives 50. When start equals end, one of the two early
     * returns always fires, so the division is never by zero.
     */
    public static float lerpWithinRange(float l, float r, float start, float end, float value) {
        if (value <= start) {
            return l;
        }
        if (value >= end) {
            return r;
        }
        return lerp(l, r, (value - start) / (end - start));
    }

    public static int lerpInt(int startValue, int endValue, float fraction) {
        // Only the change is rounded, and it is added to the start. For example, lerpInt(10, 20,
        // 0.25f) gives 10 + round(2.5) = 13.
        return startValue + Math.round(fraction * (endValue - startValue));
    }

    static {
        FAST_OUT_SLOW_IN = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
        LINEAR_OUT_SLOW_IN = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
        FAST_OUT_LINEAR_IN = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
        DECELERATE = new DecelerateInterpolator();
    }
}
