/*
 * Exposes one operation, setListener, which takes an AuthHeader.AuthToken.
 */
package com.yandex.messaging.internal.authorized.connection;

import com.yandex.messaging.internal.net.AuthHeader;

public interface ConnectionListenerRegistry {
    void setListener(AuthHeader.AuthToken authToken);
}
