/*
 * Float equality through Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
 */
package app.common;

public class FloatUtils {
    private FloatUtils() {
    }

    public static boolean equalFloats(float value, float expected) {
        return Float.compare(value, expected) == 0;
    }
}
