package com.yandex.passport.api

import com.yandex.passport.internal.properties.LoginProperties

/**
 * What a sign-in flow is started with.
 *
 * @see com.yandex.passport.api.PassportApi.createLoginIntent
 */
interface LoginProperties2 {
    /** Theme to be applied in UI. */
    val theme: PassportTheme?

    /** Not annotated for nullability, unlike most getters here, so callers should not assume a value. */
    val themeParams: UidThemeParams?

    /**
     * Specify filters for accounts.
     *
     * @see AccountFilter.AccountFilterBuilder for more info about filtering
     */
    val filter: AccountFilter?

    val origin: String?

    val source: String?

    val usernameHint: String?

    /** Primitive flags default to false when a builder does not set them. */
    val isShowBackButton: Boolean

    val messageParams: MessageUidParams?

    val isStandalone: Boolean

    val isWhiteLabelEnabled: Boolean

    val isAllowRegistration: Boolean

    /**
     * Both extras maps are nullable here, unlike several other properties types whose extras are
     * non-null.
     */
    val extras: Map<String, String>?

    val loginExtras: Map<String, String>?

    /** Turbo-auth parameters. */
    val turboAuth: TurboAuth?

    /** UID for account to login */
    val uid: PassportUid?

    val identifierHint: IdentifierHintParams?

    val appConfigType: AppConfigType?

    val experiments: String?

    val socialConfiguration: PassportSocialConfiguration?

    val position: AudioDocumentPosition?

    /**
     * Builder for [com.yandex.passport.api.LoginProperties2].
     */
    interface LoginPropertiesBuilder : LoginProperties2 {
        // Plain setters return nothing; the with-prefixed methods return the builder for chaining.
        override var theme: PassportTheme?

        override var experiments: String?

        override var filter: AccountFilter?

        override var uid: PassportUid?

        override var identifierHint: IdentifierHintParams?

        /** Chainable counterpart of setTheme. */
        fun withTheme(theme: PassportTheme?): LoginPropertiesBuilder

        fun withFilter(filter: AccountFilter): LoginPropertiesBuilder

        fun withUid(uid: PassportUid): LoginPropertiesBuilder

        fun withTurboAuth(turboAuth: TurboAuth): LoginPropertiesBuilder

        override var messageParams: MessageUidParams?

        /** Call to create a [LoginProperties2] instance from the builder. */
        fun build(): LoginProperties2

        /** Builder factory. */
        class LoginPropertiesBuilderFactory private constructor() {

            /** Constructs empty [LoginPropertiesBuilder]; each call returns a new, empty builder. */
            fun create(): LoginPropertiesBuilder = LoginProperties.Builder()

            internal companion object {
                /** Sole factory instance; the private constructor prevents others. */
                val INSTANCE = LoginPropertiesBuilderFactory()
            }
        }

        companion object {
            /** The builder factory. */
            @JvmField
            val FACTORY: LoginPropertiesBuilderFactory = LoginPropertiesBuilderFactory.INSTANCE
        }
    }
}
