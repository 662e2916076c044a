package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Logout parameters; extras are never null while uid, theme, progress and source are optional.
 */
public interface PassportLogoutProperties {
    /**
     * @return uid to logout user with.
     */
    @Nullable
    PassportUid getUid();

    /**
     * Theme of logout screen
     */
    @Nullable
    PassportTheme getTheme();

    /**
     * Primitive flag, false unless the builder sets it.
     */
    boolean isLogoutAll();

    @NonNull
    Map getExtras();

    @Nullable
    ProgressProperties getProgressProperties();

    /**
     * @return {@code source} marker of the logout call.
     */
    @Nullable
    String getSource();

    /**
     * Builder for logout properties.
     */
    @SuppressWarnings({"PMD.TooManyMethods", "PMD.ExcessivePublicCount"})
    interface Builder extends PassportLogoutProperties {
        void setUid(@Nullable PassportUid uidValue);

        void setTheme(@Nullable PassportTheme theme);

        void setLogoutAll(boolean logoutAll);

        void setSource(@Nullable String source);
    }
}
