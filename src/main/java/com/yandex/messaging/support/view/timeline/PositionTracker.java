/*
 * Holds one adapter position, -1 when none, and keeps it in step with adapter edits. Earlier
 * inserts and removals shift it, while a removal or change covering it, or any edit starting right
 * after it, clears it.
 */
package com.yandex.messaging.support.view.timeline;

public class PositionTracker {
    int trackedPosition = -1;

    void reset() {
        this.trackedPosition = -1;
    }

    /**
     * Example: tracked 5, inserting 3 at 2 gives 8, inserting at 6 gives -1, and inserting at 7
     * leaves 5.
     */
    void onItemsInserted(int insertPos, int insertCount) {
        int i = this.trackedPosition;
        if (i >= insertPos) {
            this.trackedPosition = i + insertCount;
        } else if (i + 1 == insertPos) {
            this.trackedPosition = -1;
        }
    }

    void onItemsRemoved(int removedPos, int removedCount) {
        int i = this.trackedPosition;
        if (i >= removedPos + removedCount) {
            this.trackedPosition = i - removedCount;
        } else if (i + 1 >= removedPos) {
            this.trackedPosition = -1;
        }
    }

    void onItemsChanged(int changedPos, int changedCount) {
        int i = this.trackedPosition;
        if (changedPos < i) {
            if (changedPos + changedCount > i) {
                this.trackedPosition = -1;
            }
        } else if (changedPos <= i + 1) {
            this.trackedPosition = -1;
        }
    }
}
