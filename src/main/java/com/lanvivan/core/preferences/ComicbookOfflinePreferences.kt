/*
 * Groups the comic book offline download settings with constructor defaults; removeWhenFinished
 * starts true while downloadReading and downloadOverCellular start false.
 */
package com.lanvivan.core.preferences

import androidx.annotation.Keep
import serialization.PreferenceKey

@Keep
data class ComicbookOfflinePreferences(
    @field:PreferenceKey("downloadReading")
    val downloadReading: Boolean = false,
    @field:PreferenceKey("removeWhenFinished")
    val removeWhenFinished: Boolean = true,
    @field:PreferenceKey("downloadOverCellular")
    val downloadOverCellular: Boolean = false,
)
