/*
 * Immutable wrapper around a single long that is set at construction.
 */
package com.yandex.messaging.internal;

public class TimeValue {

    public final long value;

    public TimeValue(long value) {
        this.value = value;
    }
}
