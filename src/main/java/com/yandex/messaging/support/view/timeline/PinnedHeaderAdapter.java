package com.yandex.messaging.support.view.timeline;

/**
 * Adapter side of sticky headers: decides which positions stop fill and loads the ranges the
 * headers track.
 */
public interface PinnedHeaderAdapter<T extends PositionTracker> {
    T getIndexTracker();

    boolean isStickyAbove(int i);

    boolean isStickyBelow(int i);

    void loadRange(T positionTracker, int i, int i2, int i3);

    void releaseRange(T positionTracker);
}
