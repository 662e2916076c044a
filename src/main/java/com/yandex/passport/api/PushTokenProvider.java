package com.yandex.passport.api;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

/**
 * The {@code PushTokenProvider} interface is used to allow SDK user to register push token.
 */
public interface PushTokenProvider extends PushRegistrationInfo {

    /**
     * Method will be called from the SDK when push token provider must provide a push token.
     *
     * @param senderId sender id.
     * @return token if available or {@code null} otherwise.
     */
    @Nullable
    @WorkerThread
    String provideToken(@Nullable String senderId);
}
