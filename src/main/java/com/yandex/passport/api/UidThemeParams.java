package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Themed screen settings for a uid: theme, title, display environment, closeable flag, a required
 * position and extras. The builder changes only uid, theme and title.
 */
public interface UidThemeParams {

    @Nullable
    PassportTheme getTheme();

    @Nullable
    String getTitle();

    @Nullable
    PassportEnvironment getDisplay();

    boolean isCloseable();

    @NonNull
    AudioDocumentPosition getPosition();

    /**
     * Unannotated, though setUid takes only non-null values.
     */
    PassportUid getUid();

    @NonNull
    Map getExtras();

    /**
     * Builder for {@link com.yandex.passport.api.UidThemeParams}.
     */
    interface UidThemeParamsBuilder extends UidThemeParams {
        void setUid(@NonNull PassportUid uid);

        void setTheme(@Nullable PassportTheme theme);

        void setTitle(@Nullable String title);

    }
}
