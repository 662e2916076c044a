/*
 * Receives onMessage with an AuthUid, and onClosed when closed.
 */
package com.yandex.messaging;

import app.auth3.AuthUid;

public interface MessageListener {
    void onClosed();

    void onMessage(AuthUid authUid);
}
