/*
 * Feeds display-name keys to a listener; the controller closes the subscription when its
 * subscribers run out.
 */
package com.yandex.messaging.internal.displayname;

import com.yandex.messaging.sqlite.SqliteCondition;

import subscriptions.Subscription2;

interface DisplayNameSource {
    Subscription2 subscribe(
            SqliteCondition sqliteCondition,
            DisplayNameResultListener displayNameResultListener
    );
}
