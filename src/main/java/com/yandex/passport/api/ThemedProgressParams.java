package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @see PassportIntentFactory#createProgressIntent(Context, ThemedProgressParams)
 */
public interface ThemedProgressParams {
    /**
     * Theme optional; progress properties are always supplied.
     */
    @Nullable
    PassportTheme getTheme();

    @NonNull
    ProgressProperties getProgressProperties();
}
