package com.yandex.passport.api

/**
 * @see com.yandex.passport.api.PassportIntentFactory.createSocialBindIntent
 */
interface SocialAuthParams {
    val theme: PassportTheme

    /** Carries no nullability annotation in the Java declaration, unlike the other three values. */
    val filter: AccountFilter

    val socialConfiguration: PassportSocialConfiguration

    val uid: PassportUid
}
