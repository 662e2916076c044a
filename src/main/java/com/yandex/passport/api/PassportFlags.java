package com.yandex.passport.api;

import androidx.annotation.Nullable;

import com.yandex.passport.internal.ThemedProperties;

/**
 * Flag-screen settings: optional request and result codes, flags and origin, plus four boolean
 * switches.
 */
public interface PassportFlags extends ThemedProperties {
    @Nullable
    Integer getRequestCode();

    @Nullable
    IntValue getFlags();

    @Nullable
    String getOrigin();

    boolean isShowHeader();

    boolean isRegistrationEnabled();

    boolean isCreateAccountAllowed();

    @Nullable
    Integer getResultCode();

    boolean isFullscreenAllowed();
}
