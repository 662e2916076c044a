package com.yandex.messaging.support.view.timeline;

/**
 * Keeps the adapter's range request in step with what the timeline layout lays out. Each layout is one update: the
 * positions laid out are marked visible between beginUpdate and endUpdate, and at its end the adapter is asked to load
 * the marked range unless the request it already has covers it; an update with nothing marked (no children, a new
 * adapter, the list detached) releases the request. Adapter edits move the requested range with its positions, and an
 * edit at the tracked position (the rows the request was for changed) ends the request, so the next layout asks again.
 */
class TimelineChangeTracker {
    private final PinnedHeaderAdapter<PositionTracker> adapter;
    /** The request the adapter is loading for, null when none; its tracked position is -1 once it is done. */
    private PositionTracker request;
    private int requestFirst = -1;
    private int requestLast = -1;
    private int markedFirst = -1;
    private int markedLast = -1;
    private int markedTarget = -1;

    @SuppressWarnings("unchecked")
    TimelineChangeTracker(PinnedHeaderAdapter<?> adapter) {
        this.adapter = (PinnedHeaderAdapter<PositionTracker>) adapter;
    }

    void beginUpdate() {
        this.markedFirst = -1;
        this.markedLast = -1;
        this.markedTarget = -1;
    }

    void markVisible(int position, int targetPosition) {
        if (this.markedFirst == -1 || position < this.markedFirst) {
            this.markedFirst = position;
        }
        if (position > this.markedLast) {
            this.markedLast = position;
        }
        this.markedTarget = targetPosition;
    }

    void endUpdate() {
        if (this.markedFirst == -1) {
            release();
            return;
        }
        if (this.request != null && this.request.trackedPosition != -1
                && this.requestFirst <= this.markedFirst && this.markedLast <= this.requestLast) {
            return;
        }
        release();
        PositionTracker tracker = this.adapter.getIndexTracker();
        tracker.trackedPosition = this.markedFirst;
        this.request = tracker;
        this.requestFirst = this.markedFirst;
        this.requestLast = this.markedLast;
        this.adapter.loadRange(tracker, this.markedFirst, this.markedTarget, this.markedLast);
    }

    void onItemsAdded(int start, int count) {
        if (this.request == null) {
            return;
        }
        this.request.onItemsInserted(start, count);
        if (start <= this.requestFirst) {
            this.requestFirst += count;
            this.requestLast += count;
        } else if (start <= this.requestLast) {
            this.requestLast += count;
        }
    }

    void onItemsRemoved(int start, int count) {
        if (this.request == null) {
            return;
        }
        this.request.onItemsRemoved(start, count);
        int end = start + count;
        this.requestFirst = shiftRemoved(this.requestFirst, start, end, count);
        this.requestLast = shiftRemoved(this.requestLast, start, end, count);
    }

    void onItemsUpdated(int start, int count) {
        if (this.request != null) {
            this.request.onItemsChanged(start, count);
        }
    }

    /** The whole data set changed: no position of the request means what it did. */
    void onItemsChanged() {
        release();
    }

    private static int shiftRemoved(int position, int start, int end, int count) {
        if (position >= end) {
            return position - count;
        }
        return position >= start ? start : position;
    }

    private void release() {
        PositionTracker tracker = this.request;
        if (tracker != null) {
            this.request = null;
            tracker.reset();
            this.adapter.releaseRange(tracker);
        }
        this.requestFirst = -1;
        this.requestLast = -1;
    }
}
