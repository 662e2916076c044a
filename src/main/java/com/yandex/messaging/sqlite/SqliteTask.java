/*
 * No-argument callback, the type that SqliteStatement.addCallback accepts.
 */
package com.yandex.messaging.sqlite;

public interface SqliteTask {
    void run();
}
