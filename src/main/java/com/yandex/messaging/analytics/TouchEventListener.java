/*
 * Receives forwarded touch events; the void return lets implementers observe but not consume them.
 */
package com.yandex.messaging.analytics;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchEvent(MotionEvent motionEvent);
}
