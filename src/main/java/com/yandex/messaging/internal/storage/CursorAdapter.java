/*
 * Adapts an Android Cursor to RowCursor, forwarding every call to the wrapped cursor.
 */
package com.yandex.messaging.internal.storage;

import android.database.Cursor;

class CursorAdapter implements RowCursor {

    private final Cursor cursor;

    private CursorAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * The adapter takes over the cursor: closing the adapter closes it.
     */
    public static CursorAdapter wrap(Cursor cursor) {
        return new CursorAdapter(cursor);
    }

    @Override
    public void close() {
        cursor.close();
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public boolean moveToPosition(int pos) {
        return cursor.moveToPosition(pos);
    }

    @Override
    public String readFirstColumn() {
        // Reads column 0 at the current position, so a successful moveToPosition must come first.
        return cursor.getString(0);
    }
}
