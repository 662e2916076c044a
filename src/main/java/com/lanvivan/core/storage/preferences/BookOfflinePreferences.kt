/*
 * Offline settings for books, serialized under the JSON keys given by @JsonName.
 */
package com.lanvivan.core.storage.preferences

import json.JsonName

/**
 * Cellular downloading defaults to true here.
 */
data class BookOfflinePreferences(
    @JsonName("downloadPending")
    val downloadPending: Boolean = false,
    @JsonName("removeWhenFinished")
    val removeWhenFinished: Boolean = true,
    @JsonName("downloadOverCellular")
    val downloadOverCellular: Boolean = true,
)
