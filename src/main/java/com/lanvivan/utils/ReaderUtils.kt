/*
 * Resolves a reader font preference to a Typeface from the app's bundled font resources.
 */
package com.lanvivan.utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.lanvivan.R
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.FontFamily

/**
 * Null means the system default font; ROBOTO and BIONIC have no bundled font resource.
 */
fun FontFamily.toTypeface(context: Context): Typeface? {
    // Exhaustive over the enum, so a new FontFamily constant will not compile until it gets a
    // mapping here.
    val font = when (this) {
        FontFamily.CHARTER -> R.font.charter_family
        FontFamily.NEW_BASKERVILLE -> R.font.new_baskerville_family
        FontFamily.KAZIMIR -> R.font.kazimir_text_family
        FontFamily.PT_SANS -> R.font.pts_family
        FontFamily.ROBOTO, FontFamily.BIONIC -> null
    }

    return font?.let { ResourcesCompat.getFont(context, font) }
}
