package com.yandex.passport.api;

import androidx.annotation.Nullable;

/**
 * Inputs for an account change: uid, theme, login and new login, and whether a password is
 * required.
 */
public interface ChangeProperties {
    @Nullable
    PassportUid getUid();

    @Nullable
    PassportTheme getTheme();

    boolean isPasswordRequired();

    @Nullable
    String getLogin();

    @Nullable
    String getNewLogin();

    @SuppressWarnings({"PMD.TooManyMethods", "PMD.ExcessivePublicCount"})
    interface ChangePropertiesBuilder extends ChangeProperties {

        void setUid(@Nullable PassportUid uid);

        void setTheme(@Nullable PassportTheme theme);

        void setLogin(@Nullable String login);

        void setSource(@Nullable String source);
    }
}
