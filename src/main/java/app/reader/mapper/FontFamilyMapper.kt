/*
 * Turns a reader font preference into a loaded typeface by picking a bundled font resource and
 * passing it to FontLoader.
 */
package app.reader.mapper

import res.FontLoader
import android.content.Context
import android.graphics.Typeface
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences.FontFamily
import com.lanvivan.core.ui.R

object FontFamilyMapper {

    fun toTypeface(family: FontFamily, context: Context): Typeface? = when (family) {
        FontFamily.CHARTER -> R.font.charter_family
        FontFamily.NEW_BASKERVILLE -> R.font.new_baskerville_family
        FontFamily.KAZIMIR -> R.font.kazimir_text_family
        FontFamily.PT_SANS -> R.font.pts_family
        // ROBOTO yields null without calling the loader, so callers get no typeface.
        FontFamily.ROBOTO -> null // no bundled font resource
        FontFamily.BIONIC -> R.font.noto_sans_family
    }?.let { FontLoader.getFont(context, it) }
}
