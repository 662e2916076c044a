/*
 * Inputs for the filtered intent, all optional: uid, login, password, theme and an account filter.
 */
package com.yandex.passport.api;

import androidx.annotation.Nullable;

/**
 * see {@link PassportIntentFactory#createFilteredIntent}
 */
public interface FilteredUidParams {
    @Nullable
    PassportUid getUid();

    @Nullable
    String getLogin();

    @Nullable
    String getPassword();

    @Nullable
    PassportTheme getTheme();

    @Nullable
    AccountFilter getFilter();
}
