/*
 * Interface with a single String-returning value() accessor.
 */
package com.yandex.messaging.internal.storage;

public interface Named2 {
    String value();
}
