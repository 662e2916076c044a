package com.yandex.bricks;

import android.view.View;

/**
 * A place in a layout that shows one brick at a time. Inserting a brick returns the slot that
 * holds it now, where the next brick goes.
 */
public interface BrickSlot {

    BrickSlot insert(Brick brick);

    /** The same as {@link #insert}: the brick shown so far leaves the slot. */
    BrickSlot replace(Brick brick);

    /**
     * Whether this slot was given up for the slot an insert returned, so that it takes no more
     * bricks.
     */
    boolean isUsed();

    View getView();

    void setOnInsertListener(OnInsertListener listener);

    interface OnInsertListener {
        /** Told the brick inserted, its view, and the slot that holds it now. */
        void onInsert(Brick brick, View view, BrickSlot slot);
    }
}
