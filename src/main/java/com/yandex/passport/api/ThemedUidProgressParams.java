package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @see com.yandex.passport.api.PassportIntentFactory#createUidProgressIntent(Context, ThemedUidProgressParams)
 */
public interface ThemedUidProgressParams {
    /**
     * Theme and uid optional; progress properties are always supplied.
     */
    @Nullable
    PassportTheme getTheme();

    @NonNull
    ProgressProperties getProgressProperties();

    @Nullable
    PassportUid getUid();
}
