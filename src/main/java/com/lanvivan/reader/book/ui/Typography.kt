/*
 * Groups font size, line height and font family into one comparable value.
 */
package com.lanvivan.reader.book.ui

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences

internal data class Typography(
    val fontSize: Int,
    val lineHeight: Int,
    val typeface: ReaderPreferences.FontFamily,
)
