/*
 * Request-screen inputs: a required theme and extras map, and an optional uid and progress view
 * settings.
 */
package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface AccountRequestProperties {
    @NonNull
    PassportTheme getTheme();

    @Nullable
    PassportUid getUid();

    @Nullable
    ProgressProperties getProgressProperties();

    @NonNull
    Map getExtras();
}
