/*
 * Empty holder class; the private constructor prevents any instance from being created.
 */
package com.yandex.messaging.sqlite;

public final class SqliteConstants {
    private SqliteConstants() {}
}
