/*
 * Single-method callback that turns a MessageCursor into a result of type T.
 */
package com.yandex.messaging.internal.storage;

public interface Query2<T> {
    T run(MessageCursor cursor);
}
