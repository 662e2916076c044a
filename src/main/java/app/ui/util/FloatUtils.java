package app.ui.util;

/**
 * Float comparison within a tolerance.
 */
public final class FloatUtils {
    /** The tolerance the callers pass (0.001), used when none is given. */
    public static final float EPSILON = 0.001f;

    private FloatUtils() {
    }

    public static boolean nearlyEqual(float a, float b) {
        return nearlyEqual(a, b, EPSILON);
    }

    public static boolean nearlyEqual(float a, float b, float epsilon) {
        return Math.abs(a - b) < epsilon;
    }
}
