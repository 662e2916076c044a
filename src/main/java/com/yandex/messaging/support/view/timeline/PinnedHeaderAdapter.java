package com.yandex.messaging.support.view.timeline;

/**
 * Adapter side of sticky headers: decides which positions stop fill and loads the ranges the
 * headers track.
 */
public interface PinnedHeaderAdapter<T extends PositionTracker> {
    T getIndexTracker();

    boolean isStickyAbove(int position);

    boolean isStickyBelow(int position);

    void loadRange(T positionTracker, int first, int target, int last);

    void releaseRange(T positionTracker);
}
