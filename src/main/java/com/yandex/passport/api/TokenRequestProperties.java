package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Token request inputs: an optional uid, with origin, consumer, scope and theme required.
 */
public interface TokenRequestProperties {
    @Nullable
    PassportUid getUid();

    @NonNull
    String getOrigin();

    @NonNull
    String getConsumer();

    @NonNull
    String getScope();

    @NonNull
    PassportTheme getTheme();
}
