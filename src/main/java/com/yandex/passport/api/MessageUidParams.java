/*
 * A required uid paired with message text whose nullability is not declared; the builder can only
 * change the uid.
 */
package com.yandex.passport.api;

import androidx.annotation.NonNull;

/**
 * @see LoginProperties2#getMessageParams()
 */
public interface MessageUidParams {
    @NonNull
    PassportUid getUid();

    String getMessage();

    /**
     * Builder for {@link com.yandex.passport.api.MessageUidParams}.
     */
    interface MessageUidParamsBuilder extends MessageUidParams {
        void setUid(@NonNull PassportUid uid);
    }
}
