/*
 * Holds two visibility settings as strings, plus a Boolean flag for new bookshelves.
 */
package com.lanvivan.core.data.remote.model

data class PrivacySettingsModel(
    val contentVisibility: String,
    val bookshelvesVisibility: String,
    val newBookshelfVisible: Boolean
)
