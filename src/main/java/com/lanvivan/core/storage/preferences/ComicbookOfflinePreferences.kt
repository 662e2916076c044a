/*
 * Offline settings for comic books, serialized under the JSON keys given by @JsonName.
 */
package com.lanvivan.core.storage.preferences

import json.JsonName

/**
 * Only removal after finishing defaults to true.
 */
data class ComicbookOfflinePreferences(
    @JsonName("downloadReading")
    val downloadReading: Boolean = false,
    @JsonName("removeWhenFinished")
    val removeWhenFinished: Boolean = true,
    @JsonName("downloadOverCellular")
    val downloadOverCellular: Boolean = false,
)
