package app.common;

import android.graphics.Point;

/**
 * Size computation contract; the Integer arguments may be null.
 */
public interface SizeCalculator {
    Point computeSize(Integer num, Integer num2);

    Point measure(int i, Integer num, Integer num2);
}
