package app.math;

/**
 * This comparator determines whether two floats are nearly equal taking into account rounding errors (ULP).
 */
public final class FloatComparator {
    private FloatComparator() {
        // unused
    }

    /**
     * Treats a and b as equal when they differ by less than the larger ULP of the two.
     */
    public static boolean nearlyEqual(float a, float b) {
        final float absA = Math.ulp(a);
        final float absB = Math.ulp(b);
        final float diff = Math.abs(a - b);
        final float absEpsilon = Math.max(absA, absB);

        // a == b covers equal infinities, whose difference would be NaN and fail the check.
        return a == b || diff < absEpsilon;
    }
}
