/*
 * Maps an authenticated user id to the messenger environment used for it.
 */
package com.yandex.messaging.sdk;

import app.auth3.AuthUid;

import com.yandex.messaging.MessengerEnvironment;

public interface EnvironmentProvider {
    MessengerEnvironment environment(AuthUid authUid);
}
