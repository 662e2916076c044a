/*
 * Contract for computing a Point size from boxed width and height, optionally under an int
 * restriction.
 */
package app.common;

import android.graphics.Point;

public interface SizeCalculator {
    Point computeSize(Integer width, Integer height);

    Point measure(int restriction, Integer width, Integer height);
}
