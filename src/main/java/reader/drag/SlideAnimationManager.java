/*
 * Contract exposing click, long-press, swipe and touch state flows, plus hit testing and entry
 * points for raw motion events and scroll distances.
 */
package reader.drag;

import android.graphics.Point;
import android.view.MotionEvent;

import kotlinx.coroutines.flow.StateFlow;

public interface SlideAnimationManager {
    StateFlow getClicks();

    StateFlow getLongPresses();

    StateFlow getSwipes();

    StateFlow getTouchEvents();

    boolean isInside(Point point);

    void onMotionEvent(MotionEvent event);

    boolean onScrollDistance(float distance);

    void start();
}
