/*
 * Decides which reader typefaces a book's language allows, and loads their fonts. The companion
 * builds the allowed list by removing a language's excluded typefaces from the full list, keeping
 * its fixed order. It also maps a chosen typeface to its position in such a list, switching to a
 * fallback when the choice is absent. An instance loads its fonts once, when it is constructed,
 * and pairs each allowed typeface with its font.
 */
package com.lanvivan.reader.book.ui

import android.content.Context
import android.graphics.Typeface
import com.lanvivan.core.ui.R
import com.lanvivan.reader.book.ui.ReaderTypefaceManager.ReaderTypeface.BASKERVILLE
import com.lanvivan.reader.book.ui.ReaderTypefaceManager.ReaderTypeface.CHARTER
import com.lanvivan.reader.book.ui.ReaderTypefaceManager.ReaderTypeface.KAZIMIR
import com.lanvivan.reader.book.ui.ReaderTypefaceManager.ReaderTypeface.PT_SANS
import com.lanvivan.reader.book.ui.ReaderTypefaceManager.ReaderTypeface.ROBOTO
import fonts.FontLoader

public class ReaderTypefaceManager(context: Context) {
    public companion object {
        /**
         * Example: for "az" the list is CHARTER, KAZIMIR, ROBOTO. PT_SANS is absent and falls back
         * to ROBOTO, giving 2, while BASKERVILLE gives KAZIMIR's 1. An absent typeface that has no
         * fallback, or whose fallback is also absent, throws IllegalStateException.
         */
        public fun indexOfTypefaceOrFallback(typeface: ReaderTypeface, supportedTypefaces: List<ReaderTypeface>): Int {
            return indexOfTypeface(typeface, supportedTypefaces)
                ?: run {
                    val fallback = checkNotNull(fallbackTypefaces[typeface]) { "Could not find fallback for typeface = $typeface" }
                    indexOfTypeface(fallback, supportedTypefaces)
                        ?: error("Could not find index for typeface = $typeface")
                }
        }

        /**
         * indexOf returns -1 when the typeface is absent. That becomes null, so callers can chain
         * with ?:.
         */
        private fun indexOfTypeface(typeface: ReaderTypeface, supportedTypefaces: List<ReaderTypeface>): Int? {
            return supportedTypefaces
                .indexOf(typeface)
                .takeIf { it >= 0 }
        }

        // Typefaces that are left out for books in the given language
        private val typefacesByLanguage =
            mapOf(
                "kk" to listOf(BASKERVILLE),
                "kz" to listOf(BASKERVILLE),
                "az" to listOf(BASKERVILLE, PT_SANS),
            )

        /**
         * This order sets the order of every list that getUnlistedTypefaces returns.
         */
        private val allTypefaces =
            listOf(
                CHARTER,
                KAZIMIR,
                BASKERVILLE,
                PT_SANS,
                ROBOTO,
            )

        public fun getUnlistedTypefaces(language: String?): List<ReaderTypeface> {
            // subtract keeps the receiver's order. A null language, or one with no entry such as
            // "en", gets every typeface.
            return language?.let(typefacesByLanguage::get)?.let(allTypefaces::subtract)?.toList()
                ?: allTypefaces
        }

        /**
         * Only PT_SANS and BASKERVILLE have fallbacks, which are exactly the typefaces a language
         * can exclude.
         */
        private val fallbackTypefaces =
            mapOf(
                PT_SANS to ROBOTO,
                BASKERVILLE to KAZIMIR,
            )
    }

    public data class ReaderTypefaceInstance(
        val typeface: ReaderTypeface,
        val instance: Typeface?,
    )

    /**
     * Every font is loaded here, at construction. ROBOTO is kept as a key with a null instance.
     */
    private val typefaceInstances =
        mapOf(
            CHARTER to FontLoader.getFont(context, R.font.charter_family),
            KAZIMIR to FontLoader.getFont(context, R.font.kazimir_text_family),
            BASKERVILLE to FontLoader.getFont(context, R.font.new_baskerville_family),
            PT_SANS to FontLoader.getFont(context, R.font.pts_family),
            ROBOTO to null,
        )

    public fun getTypefaceInstances(language: String?): List<ReaderTypefaceInstance> {
        /**
         * Each allowed typeface is paired with its loaded font. A typeface with no key in
         * typefaceInstances fails require with IllegalArgumentException, while ROBOTO passes with
         * a null instance.
         */
        return getUnlistedTypefaces(language)
            .map { typeface ->
                require(typefaceInstances.containsKey(typeface)) { "Could not find typeface instance = $typeface" }
                ReaderTypefaceInstance(typeface, typefaceInstances[typeface])
            }
    }

    /**
     * displayName is the label text, kept separate from the enum constant's name.
     */
    public enum class ReaderTypeface(
        public val displayName: String,
    ) {
        CHARTER("Charter"),
        KAZIMIR("Kazimir"),
        BASKERVILLE("Baskerville"),
        PT_SANS("PT Sans"),
        ROBOTO("Roboto"),
    }
}
