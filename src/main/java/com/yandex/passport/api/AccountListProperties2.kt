package com.yandex.passport.api

/**
 * How the list of accounts to choose from looks.
 */
interface AccountListProperties2 {
    val showMode: AccountListShowMode

    val branding: AccountListBranding

    val showCloseButton: Boolean

    val markPlusUsers: Boolean

    /**
     * Builder for [AccountListProperties2].
     */
    interface AccountListPropertiesBuilder : AccountListProperties2 {
        override var showMode: AccountListShowMode

        override var branding: AccountListBranding

        override var showCloseButton: Boolean

        override var markPlusUsers: Boolean
    }
}
