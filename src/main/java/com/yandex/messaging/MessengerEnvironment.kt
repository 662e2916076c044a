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
    ALPHA_TEAM,
}
