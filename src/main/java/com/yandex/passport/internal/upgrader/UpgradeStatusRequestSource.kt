package com.yandex.passport.internal.upgrader

/**
 * Значит откуда был источник запроса
 */
internal enum class UpgradeStatusRequestSource {
    REGULAR,

    RELEVANCE,

    REQUEST
}
