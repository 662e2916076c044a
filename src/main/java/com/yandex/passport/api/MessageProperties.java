/*
 * Message screen inputs: optional login properties and message text, plus uid and theme.
 */
package com.yandex.passport.api;

import androidx.annotation.Nullable;

import com.yandex.passport.internal.ThemedProperties;

public interface MessageProperties extends ThemedProperties {
    @Nullable
    LoginProperties2 getLoginProperties();

    @Nullable
    String getMessage();

    PassportUid getUid();

    /**
     * Redeclared from ThemedProperties, so it can be called through MessageProperties itself.
     */
    @Override
    PassportTheme getTheme();
}
