/*
 * Groups the book offline download settings into an immutable value; unlike the audiobook and
 * comic settings, downloadOverCellular defaults to true here.
 */
package com.lanvivan.core.preferences

import androidx.annotation.Keep
import serialization.PreferenceKey

@Keep
data class BookOfflinePreferences(
    @field:PreferenceKey("downloadPending")
    val downloadPending: Boolean = false,
    @field:PreferenceKey("removeWhenFinished")
    val removeWhenFinished: Boolean = true,
    @field:PreferenceKey("downloadOverCellular")
    val downloadOverCellular: Boolean = true,
)
