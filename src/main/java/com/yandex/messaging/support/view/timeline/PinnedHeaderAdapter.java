package com.yandex.messaging.support.view.timeline;

/**
 * Adapter side of sticky headers: decides which positions stop fill and lays out headers.
 */
public interface PinnedHeaderAdapter {
    PositionTracker getIndexTracker();

    boolean isStickyAbove(int i);

    boolean isStickyBelow(int i);

    void layoutHeader(PositionTracker positionTracker, int i, int i2, int i3);

    void attachTracker(PositionTracker positionTracker);
}
