/*
 * Declares one boolean test over a pair of android Point values.
 */
package selection3;

import android.graphics.Point;

public interface PointPairPredicate {
    boolean test(Point point, Point point2);
}
