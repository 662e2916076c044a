/*
 * Inputs for the extras progress intent: required progress settings and extras, with optional
 * theme and flags.
 */
package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * @see PassportIntentFactory#createExtrasProgressIntent(Context, ExtrasProgressParams)
 */
public interface ExtrasProgressParams {
    @Nullable
    PassportTheme getTheme();

    @Nullable
    IntValue getFlags();

    @NonNull
    ProgressProperties getProgressProperties();

    @NonNull
    Map getExtras();
}
