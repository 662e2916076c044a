package com.yandex.bricks;

import android.view.View;

/**
 * A brick that is inserted into a parent brick and reports the insertion to a listener.
 */
public interface Brick2 {

    Brick2 attachTo(Brick parent);

    boolean isInserted();

    View getView();

    void setOnInsertListener(OnInsertListener listener);

    interface OnInsertListener {
        /**
         * Receives the parent, the inserted view and this brick itself (as BrickSlot.OnInsertListener
         * gets its slot) once insertion happens.
         */
        void onInsert(Brick parent, View view, Brick2 presenter);
    }

}
