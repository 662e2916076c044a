/*
 * Turns a mostly horizontal drag on a view into a nested scroll. onTouchEvent records the down
 * point, starts nested scrolling once the drag passes the touch slop, and stops it on up or
 * cancel; reset clears only the dragging flag.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class SwipeTouchHelper {
    private final float touchSlop;
    private final View view;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeTouchHelper(View view) {
        this(view, getTouchSlop(view));
    }

    SwipeTouchHelper(View view, float touchSlop) {
        this.view = view;
        // Nested scrolling must be enabled here for the start, dispatch and stop calls below to
        // reach a parent.
        ViewCompat.setNestedScrollingEnabled(view, true);
        this.touchSlop = touchSlop;
    }

    public SwipeTouchHelper(ViewPager view) {
        this(view, getTouchSlop(view));
    }

    private static int getTouchSlop(View view) {
        return ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public void requestDisallowIntercept(boolean requestDisallowInterceptTouchEvent) {
        if (dragging && requestDisallowInterceptTouchEvent) {
            // Reports one unconsumed unit on the x axis and nothing on y, and only while a drag is
            // in progress.
            ViewCompat.dispatchNestedScroll(view, 0, 0, 1, 0, null);
        }
    }

    public void reset() {
        dragging = false;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(event.getX() - downX);
                float yDiff = Math.abs(event.getY() - downY);
                // With a slop of 8, a move of 10 right and 4 down starts dragging, but 10 right
                // and 12 down does not; the flag stops a second start.
                if (!dragging && xDiff >= touchSlop && xDiff > yDiff) {
                    dragging = true;
                    ViewCompat.startNestedScroll(view, 1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                ViewCompat.stopNestedScroll(view);
                break;
        }
    }
}
