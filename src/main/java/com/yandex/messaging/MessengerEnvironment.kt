package com.yandex.messaging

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
}
