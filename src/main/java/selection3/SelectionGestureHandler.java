/*
 * Declares a release call and current, which returns a PointPairPredicate.
 */
package selection3;

public interface SelectionGestureHandler {

    void release();

    PointPairPredicate current();
}
