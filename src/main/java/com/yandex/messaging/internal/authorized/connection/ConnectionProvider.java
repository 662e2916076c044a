/*
 * Extends ConnectionListenerRegistry with connect(), which takes a ConnectionCallback and returns
 * a Subscription2. The callback receives an AuthHeader, an AuthUid and a flag.
 */
package com.yandex.messaging.internal.authorized.connection;

import app.auth3.AuthUid;
import com.yandex.messaging.internal.net.AuthHeader;
import subscriptions.Subscription2;

public interface ConnectionProvider extends ConnectionListenerRegistry {

    public interface ConnectionCallback {
        void onConnected(AuthHeader authHeader, AuthUid uid, boolean z);
    }

    Subscription2 connect(ConnectionCallback connectionCallback);
}
