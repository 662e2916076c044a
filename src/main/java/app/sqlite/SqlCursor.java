/*
 * Combines a prepared statement and a result cursor: bind parameters by index, step through rows,
 * read typed columns, reset to reuse it, and close without checked exceptions.
 */
package app.sqlite;

import java.util.ArrayList;
import java.util.List;

public interface SqlCursor extends AutoCloseable {
    void bindBlob(int i, byte[] value);

    void bindDouble(int i, double value);

    void bindLong(int i, long value);

    void bindNull(int i);

    void bindString(int i, String value);

    @Override
    void close();

    byte[] getBlob(int i);

    int getColumnCount();

    String getColumnName(int i);

    /**
     * Presizes the list to getColumnCount and calls getColumnName once for each index from 0. A
     * count of zero yields an empty list.
     */
    default List getColumnNames() {
        int columnCount = getColumnCount();
        ArrayList arrayList = new ArrayList(columnCount);
        for (int i = 0; i < columnCount; i++) {
            arrayList.add(getColumnName(i));
        }
        return arrayList;
    }

    double getDouble(int i);

    long getLong(int i);

    String getString(int i);

    boolean isNull(int i);

    void reset();

    boolean step();

    /**
     * Any nonzero long reads as true (for example 2 or -1), and only 0 reads as false.
     */
    default boolean getBoolean(int i) {
        return getLong(i) != 0;
    }
}
