package com.yandex.passport.api

/**
 * see [PassportIntentFactory.createFilteredIntent]
 */
interface FilteredUidParams {
    val filter: AccountFilter

    val theme: PassportTheme

    /**
     * Uid and client id optional.
     */
    val uid: PassportUid?

    val applicationName: String

    val clientId: String?
}
