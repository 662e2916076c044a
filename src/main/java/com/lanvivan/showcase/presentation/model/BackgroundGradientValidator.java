/*
 * Accepts a gradient point only when it is non-null and both X and Y lie in 0 to 1 inclusive; a
 * NaN coordinate fails, since every comparison with NaN is false.
 */
package com.lanvivan.showcase.presentation.model;

public abstract class BackgroundGradientValidator {
    // Both coordinates of the point must lie within [0, 1].
    public static final boolean isValid(BackgroundGradient.BackgroundGradientPoint point) {
        if (point != null) {
            float x = point.getX();
            if (0.0f <= x && x <= 1.0f) {
                float y = point.getY();
                if (0.0f <= y && y <= 1.0f) {
                    return true;
                }
            }
        }
        return false;
    }
}
