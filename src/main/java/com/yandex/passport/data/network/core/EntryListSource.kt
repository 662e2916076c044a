package com.yandex.passport.data.network.core

/**
 * Supplies the extra name-value pairs that CommonBackendQuery adds to every request.
 */
interface EntryListSource {
    val entries: List<Pair<String, String>>
}
