/*
 * A read-only view of how the sign-in screens look, with a Builder subtype that redeclares each of
 * these properties as writable. Because Builder extends the read-only interface, a builder can be
 * handed wherever the finished properties are expected. Builder also has a chained setter for
 * progressProperties.
 */
package com.yandex.passport.api

/**
 * How the sign-in screens look: the messages they show, the buttons they offer, and the account
 * list and progress settings.
 */
interface PassportVisualProperties {
    val isNoReturnToHost: Boolean

    val isSkipButtonShown: Boolean

    val blockBackButton: Boolean

    val identifierHintVariant: PassportIdentifierHintVariant

    val isSocialAuthorizationEnabled: Boolean

    val authMessage: String?

    val usernameMessage: String?

    val registrationMessage: String?

    val deleteAccountMessage: String?

    val isPreferPhonishAuth: Boolean

    val isChoosingAnotherAccountOnReloginButtonHidden: Boolean

    val customLogoText: String?

    val accountListProperties: AccountListProperties2

    val progressProperties: ProgressProperties

    val isShowBackgroundAfterAuth: Boolean

    /**
     * Builder for [PassportVisualProperties].
     */
    interface Builder : PassportVisualProperties {
        /**
         * Each var keeps the exact type of its val above, nullability included, so the builder and
         * the read-only view accept the same values.
         */
        override var isNoReturnToHost: Boolean

        override var isSkipButtonShown: Boolean

        override var blockBackButton: Boolean

        override var identifierHintVariant: PassportIdentifierHintVariant

        override var isSocialAuthorizationEnabled: Boolean

        override var authMessage: String?

        override var usernameMessage: String?

        override var registrationMessage: String?

        override var deleteAccountMessage: String?

        override var isPreferPhonishAuth: Boolean

        override var isChoosingAnotherAccountOnReloginButtonHidden: Boolean

        override var customLogoText: String?

        override var accountListProperties: AccountListProperties2

        override var progressProperties: ProgressProperties

        override var isShowBackgroundAfterAuth: Boolean

        /**
         * Sets the progress settings and returns a Builder, so this setting can be chained in one
         * expression next to plain property writes.
         */
        fun progressProperties(progressProperties: ProgressProperties): Builder
    }
}
