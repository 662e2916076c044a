/*
 * Statement contract offering index binding, accumulator binding, execution and task callbacks.
 */
package com.yandex.messaging.sqlite;

import java.io.Closeable;

public interface SqliteStatement extends Closeable {

    void bind(int i, Object value);

    void bindWith(SqliteAccumulator reducer, Object value);

    void execute();

    void addCallback(SqliteTask task);

    /**
     * Redeclared without a throws clause, so closing needs no IOException handling.
     */
    @Override
    void close();
}
