/*
 * A uid with optional title and subtitle and a non-null extras map for an action. The builder
 * offers a chaining with form and a void set form for each of uid, title and subtitle, but has no
 * setter for extras.
 */
package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Wrapper for the uid and data passed within some action.
 */
public interface UidTextParams {
    /**
     * No nullability annotation here, though the builder only accepts non-null uids.
     */
    PassportUid getUid();

    @Nullable
    String getTitle();

    @Nullable
    String getSubtitle();

    @NonNull
    Map getExtras();

    /**
     * Builder for params.
     */
    interface UidTextParamsBuilder extends UidTextParams {

        @NonNull UidTextParamsBuilder withUid(@NonNull PassportUid uid);

        void setUid(@NonNull PassportUid uid);

        @NonNull UidTextParamsBuilder withTitle(@Nullable String title);

        void setTitle(@Nullable String title);

        @NonNull UidTextParamsBuilder withSubtitle(@Nullable String subtitle);

        void setSubtitle(@Nullable String subtitle);

    }
}
