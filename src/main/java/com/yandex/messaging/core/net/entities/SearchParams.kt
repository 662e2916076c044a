package com.yandex.messaging.core.net.entities

/**
 * Asks search for users, groups and departments that match a query.
 */
class SearchParams(
    @JvmField val query: String,
)
