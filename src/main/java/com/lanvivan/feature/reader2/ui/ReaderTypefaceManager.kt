/*
 * Decides which reader typefaces are offered for a content language and loads their fonts. The
 * companion holds fixed tables of per-language exclusions, all typefaces and fallbacks.
 * getSupportedTypefaces filters the full list, and indexOfTypeface maps a chosen typeface to a
 * position in that filtered list, using its fallback when needed. An instance loads every font
 * once at construction, and getTypefaceInstances pairs each supported typeface with its loaded
 * Typeface.
 */
package com.lanvivan.feature.reader2.ui

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.lanvivan.feature.reader2.R

class ReaderTypefaceManager(context: Context) {

    companion object {

        /**
         * Keys match the language string exactly. For example, "az" drops Baskerville and PT Sans,
         * leaving Charter, Kazimir and Roboto.
         */
        private val excludedTypefacesByLanguage: Map<String, List<ReaderTypeface>> = mapOf(
            "kk" to listOf(ReaderTypeface.BASKERVILLE),
            "kz" to listOf(ReaderTypeface.BASKERVILLE),
            "az" to listOf(ReaderTypeface.BASKERVILLE, ReaderTypeface.PT_SANS)
        )

        fun getExcludedTypefacesByLanguage(): Map<String, List<ReaderTypeface>> {
            return excludedTypefacesByLanguage
        }

        private val allTypefaces: List<ReaderTypeface> =
            ReaderTypeface.values().toList()

        fun getAllTypefaces(): List<ReaderTypeface> {
            return allTypefaces
        }

        /**
         * Only the two typefaces that some language excludes have fallbacks, and in each table
         * entry the fallback stays supported.
         */
        private val fallbackTypefaces: Map<ReaderTypeface, ReaderTypeface> = mapOf(
            ReaderTypeface.PT_SANS to ReaderTypeface.ROBOTO,
            ReaderTypeface.BASKERVILLE to ReaderTypeface.KAZIMIR
        )

        fun getFallbackTypefaces(): Map<ReaderTypeface, ReaderTypeface> {
            return fallbackTypefaces
        }

        /**
         * Get list of supported typefaces by language.
         *
         * Typefaces excluded for the language are removed from the full list;
         * an unknown or null language gets the full list.
         */
        fun getSupportedTypefaces(language: String?): List<ReaderTypeface> {
            val excludedTypefaces = getExcludedTypefacesByLanguage()[language]

            return if (excludedTypefaces != null) {
                // subtract keeps the receiver's iteration order, so "kk" yields Charter, Kazimir,
                // PT Sans and Roboto in enum order.
                getAllTypefaces().subtract(excludedTypefaces).toList()
            } else {
                getAllTypefaces()
            }
        }

        private fun indexOfTypefaceOrNull(
            readerTypeface: ReaderTypeface,
            supportedTypefaces: List<ReaderTypeface>
        ): Int? {
            val index = supportedTypefaces.indexOf(readerTypeface)

            return if (index >= 0) index else null
        }

        /**
         * There is method which can get index of readerTypeface.
         *
         * If the typeface is not supported, the index of its fallback typeface is returned.
         */
        fun indexOfTypeface(readerTypeface: ReaderTypeface, supportedTypefaces: List<ReaderTypeface>): Int {
            // A supported typeface returns its own index.
            indexOfTypefaceOrNull(readerTypeface, supportedTypefaces)?.let { return it }

            // Fallbacks are followed one level only. A missing fallback, or one that is itself
            // unsupported, throws IllegalStateException. Example: for "az", PT_SANS falls back to
            // ROBOTO at index 2.
            val fallback = getFallbackTypefaces()[readerTypeface]
                ?: error("Could not find fallback for typeface = $readerTypeface")

            return indexOfTypefaceOrNull(fallback, supportedTypefaces)
                ?: error("Could not find index for typeface = $readerTypeface")
        }
    }

    /**
     * Declaration order fixes the order of every typeface list and therefore the indices.
     */
    enum class ReaderTypeface(val displayName: String) {
        CHARTER("Charter"),
        KAZIMIR("Kazimir"),
        BASKERVILLE("Baskerville"),
        PT_SANS("PT Sans"),
        ROBOTO("Roboto")
    }

    /**
     * Equality and hash combine the typeface with its Typeface object; typefaceKey just returns
     * the typeface.
     */
    class ReaderTypefaceInstance(
        val typeface: ReaderTypeface,
        val instance: Typeface?
    ) {

        val typefaceKey: ReaderTypeface get() = typeface

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReaderTypefaceInstance) return false

            if (typeface != other.typeface) return false
            if (instance != other.instance) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typeface.hashCode()
            result = 31 * result + (instance?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ReaderTypefaceInstance(typeface=$typeface, instance=$instance)"
        }
    }

    /**
     * All fonts are loaded when the manager is constructed. Roboto maps to null, so its instance
     * carries no Typeface.
     */
    private val typefaceFonts: Map<ReaderTypeface, Typeface?> = mapOf(
        Pair(ReaderTypeface.CHARTER, ResourcesCompat.getFont(context, R.font.charter_family)),
        Pair(ReaderTypeface.KAZIMIR, ResourcesCompat.getFont(context, R.font.kazimir_text_family)),
        Pair(ReaderTypeface.BASKERVILLE, ResourcesCompat.getFont(context, R.font.new_baskerville_family)),
        Pair(ReaderTypeface.PT_SANS, ResourcesCompat.getFont(context, R.font.pts_family)),
        Pair(ReaderTypeface.ROBOTO, null)
    )

    fun getTypefaceInstances(language: String?): List<ReaderTypefaceInstance> {
        val supportedTypefaces = getSupportedTypefaces(language)

        return supportedTypefaces.map {
            // Throws IllegalArgumentException for any enum value that lacks an entry in
            // typefaceFonts.
            require(typefaceFonts.containsKey(it)) { "Could not find typeface instance = $it" }

            ReaderTypefaceInstance(
                typeface = it,
                instance = typefaceFonts[it]
            )
        }
    }
}
