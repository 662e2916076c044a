/*
 * Minimal closeable cursor: row count, positioning, and reading the first column.
 */
package com.yandex.messaging.internal.storage;

import java.io.Closeable;

public interface RowCursor extends Closeable {
    int getCount();

    boolean moveToPosition(int pos);

    String readFirstColumn();
}
