/*
 * Groups four audiobook offline download settings into an immutable value with constructor
 * defaults; each field's PreferenceKey string, such as high_download_quality, names its setting
 * apart from the property name.
 */
package com.lanvivan.core.preferences

import androidx.annotation.Keep
import serialization.PreferenceKey

@Keep
data class AudiobookOfflinePreferences(
    @field:PreferenceKey("downloadListening")
    val downloadListening: Boolean = false,
    @field:PreferenceKey("removeWhenFinished")
    val removeWhenFinished: Boolean = true,
    @field:PreferenceKey("downloadOverCellular")
    val downloadOverCellular: Boolean = false,
    @field:PreferenceKey("high_download_quality")
    val highDownloadQuality: Boolean = true,
)
