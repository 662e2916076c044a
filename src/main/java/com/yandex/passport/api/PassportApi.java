/*
 * Minimal account API: builds the login intent, reads an account value with credentials and sets
 * the language.
 */
package com.yandex.passport.api;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

public interface PassportApi {

    Intent createLoginIntent(Context context, LoginProperties2 properties);
    ValueHolder getAccountValue(PassportUid uid, PassportCredentials credentials);

    /**
     * Sets the {@code language}.
     */
    void setLanguage(@Nullable String language);
}
