package com.yandex.passport.api

/**
 * What a sign-out is started with: the account, how the screens look, and whether the account may
 * be signed out on this device only.
 */
interface PassportLogoutProperties {
    val uid: PassportUid

    val theme: PassportTheme

    val source: String?

    val canLogoutOnDevice: Boolean

    val progressProperties: ProgressProperties

    val headers: Map<String, String>

    /**
     * Builder for [PassportLogoutProperties].
     */
    interface Builder : PassportLogoutProperties {
        override var uid: PassportUid

        override var theme: PassportTheme

        override var source: String?

        override var canLogoutOnDevice: Boolean

        override var progressProperties: ProgressProperties

        override var headers: Map<String, String>
    }
}
