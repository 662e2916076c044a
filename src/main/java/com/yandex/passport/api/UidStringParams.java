package com.yandex.passport.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Wrapper for the uid and data passed within some action.
 */
public interface UidStringParams {

    /**
     * Uid is required while text and label may be null.
     */
    @NonNull
    PassportUid getUid();

    @Nullable
    String getText();

    @Nullable
    String getLabel();

    /**
     * Builder for params.
     */
    interface UidStringParamsBuilder extends UidStringParams {

        void setUid(@NonNull PassportUid uid);

        void setText(@Nullable String text);

        void setLabel(@Nullable String label);
    }
}
