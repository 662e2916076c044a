/*
 * Receives each display-name key along with the database condition it came with.
 */
package com.yandex.messaging.internal.displayname;

import com.yandex.messaging.sqlite.SqliteCondition;

interface DisplayNameResultListener {
    void onDisplayNameReady(
            SqliteCondition sqliteCondition,
            DisplayNameKey displayNameKey
    );
}
