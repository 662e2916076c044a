/*
 * Component contract exposing ChatStorage, with a nested Builder that creates it.
 */
package com.yandex.messaging.internal.storage;

public interface DbComponent {

    ChatStorage getStorage();

    interface Builder {
        DbComponent build();
    }
}
