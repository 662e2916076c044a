/*
 * Decides whether the move between two Points is a vertical or a horizontal swipe. Each check
 * needs both points to be non-null. It also needs the travel along the main axis, converted by
 * DimensionUtils.toDp, to exceed 8, and that travel to be more than twice the travel along the
 * cross axis. Otherwise the check returns false.
 */
package app.gesture2;

import android.graphics.Point;

import com.lanvivan.core.ui.utils.DimensionUtils;

public final class SwipeDetector {
    public static final SwipeDetector INSTANCE = new SwipeDetector();
    private static final float MIN_SWIPE_DISTANCE = 8.0f;

    private SwipeDetector() {
    }

    // A swipe counts when it moves far enough and mostly along one axis.
    public final boolean isVerticalSwipe(Point start, Point end) {
        if (start != null && end != null) {
            int dx = Math.abs(end.x - start.x);
            int dy = Math.abs(end.y - start.y);
            // Example: from (0,0) to (10,60), dy is 60 and twice dx is 20, so the move counts as
            // vertical if toDp(60) exceeds 8. From (0,0) to (40,60), 60 is not above 80, so the
            // check fails.
            if (DimensionUtils.toDp(dy) > MIN_SWIPE_DISTANCE && dy > dx * 2) {
                return true;
            }
        }
        return false;
    }

    public final boolean isHorizontalSwipe(Point start, Point end) {
        if (start != null && end != null) {
            int dx = Math.abs(end.x - start.x);
            int dy = Math.abs(end.y - start.y);
            if (DimensionUtils.toDp(dx) > MIN_SWIPE_DISTANCE && dx > dy * 2) {
                return true;
            }
        }
        return false;
    }
}
