package com.yandex.messaging

import com.yandex.messaging.auth.AuthEnvironment

/**
 * The messenger back-end the SDK talks to: production, testing or alpha, each for ordinary or
 * team (corporate) accounts.
 */
enum class MessengerEnvironment {
    PRODUCTION,
    PRODUCTION_TEAM,
    TESTING,
    TESTING_TEAM,
    ALPHA,
    ALPHA_TEAM;

    /**
     * A value for each environment; the alternate one is the team (corporate) variant.
     */
    interface StateSource<T> {
        fun production(): T
        fun productionAlternate(): T
        fun testing(): T
        fun testingAlternate(): T
        fun alpha(): T
        fun alphaAlternate(): T
    }

    /** The source's value for this environment. */
    fun <T> handle(source: StateSource<T>): T = when (this) {
        PRODUCTION -> source.production()
        PRODUCTION_TEAM -> source.productionAlternate()
        TESTING -> source.testing()
        TESTING_TEAM -> source.testingAlternate()
        ALPHA -> source.alpha()
        ALPHA_TEAM -> source.alphaAlternate()
    }

    /**
     * The web page where the user edits the name that the chat list's name banner shows (the
     * banner's action opens it). Like the other hosts of this build it is a placeholder host.
     */
    fun editUserWebsite(): String = "https://passport.messenger.example/profile"

    /**
     * The payment page a bot's payment directive opens: a format template that takes the
     * transaction id (%s). A placeholder host, like the other hosts of this build.
     */
    fun paymentUrl(): String = "https://payment.messenger.example/pay?transaction_id=%s"

    /** A team (corporate) environment, where organization chats are moderated. */
    val isModerated: Boolean
        get() = authEnvironment().isTeam()

    /**
     * The sign-in back-end of this environment: a team environment signs in with team accounts;
     * alpha signs in on the release-candidate back-end (its team variant on the team testing one,
     * as there is no team release candidate).
     */
    fun authEnvironment(): AuthEnvironment = when (this) {
        PRODUCTION -> AuthEnvironment.Production
        PRODUCTION_TEAM -> AuthEnvironment.TeamProduction
        TESTING -> AuthEnvironment.Testing
        TESTING_TEAM -> AuthEnvironment.TeamTesting
        ALPHA -> AuthEnvironment.Rc
        ALPHA_TEAM -> AuthEnvironment.TeamTesting
    }
}
