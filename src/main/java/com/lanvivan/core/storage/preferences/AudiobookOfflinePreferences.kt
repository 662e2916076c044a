/*
 * Audiobook offline settings, each field bound to the JSON key named in @JsonName.
 */
package com.lanvivan.core.storage.preferences

import json.JsonName

/**
 * Removal after finishing and high download quality default on; the other two default off.
 */
data class AudiobookOfflinePreferences(
    @JsonName("downloadListening")
    val downloadListening: Boolean = false,
    @JsonName("removeWhenFinished")
    val removeWhenFinished: Boolean = true,
    @JsonName("downloadOverCellular")
    val downloadOverCellular: Boolean = false,
    @JsonName("high_download_quality")
    val highDownloadQuality: Boolean = true,
)
