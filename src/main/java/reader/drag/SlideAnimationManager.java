package reader.drag;

import android.graphics.Point;
import android.view.MotionEvent;

import kotlinx.coroutines.flow.S_2;

public interface SlideAnimationManager {
    S_2 getClicks();

    S_2 getLongPresses();

    S_2 getSwipes();

    S_2 getTouchEvents();

    boolean isInside(Point point);

    void onMotionEvent(MotionEvent event);

    boolean onScrollDistance(float distance);

    void start();
}
