package com.yandex.passport.api;

/**
 * Is used to pass raw token registration info from push token provider to the SDK.
 */
public interface PushRegistrationInfo {

    /**
     * Platform and token that identify one push registration.
     */
    PushPlatform getPlatform();

    String getToken();
}
