package com.yandex.passport.api;

import androidx.annotation.NonNull;

/**
 * @see com.yandex.passport.api.PassportIntentFactory#createSocialAuthIntent(Context, SocialAuthParams)
 */
public interface SocialAuthParams {
    /**
     * Filter carries no nullability annotation, unlike the other three non-null values.
     */
    @NonNull
    PassportTheme getTheme();

    AccountFilter getFilter();

    @NonNull
    PassportSocialConfiguration getSocialConfiguration();

    @NonNull
    PassportUid getUid();
}
