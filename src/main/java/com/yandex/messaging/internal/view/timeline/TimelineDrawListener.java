/*
 * Optional timeline callbacks for selection changes and item drawing; both default to no-ops, so
 * implementers override only what they use.
 */
package com.yandex.messaging.internal.view.timeline;

import android.graphics.Canvas;

import com.yandex.messaging.ui.timeline.TimelineBackgroundDrawables;

public interface TimelineDrawListener {

    default void onStateChanged(boolean selected, boolean animate) {}

    default void onDrawItem(Canvas c, TimelineBackgroundDrawables backgrounds, boolean sticky, boolean selected) {}
}
