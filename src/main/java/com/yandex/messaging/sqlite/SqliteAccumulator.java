/*
 * Callback contract: accept consumes one value; combine merges an accumulator with a value.
 */
package com.yandex.messaging.sqlite;

public interface SqliteAccumulator {
    void accept(Object value);

    Object combine(Object accumulator, Object value);
}
