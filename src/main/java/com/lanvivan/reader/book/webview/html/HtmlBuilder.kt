/*
 * Shared helpers for producing the HTML and JavaScript fragments a reader page is built from.
 * Subclasses supply build(), and settings travel as HtmlField key/value pairs that are serialised
 * either as space-separated class names or as a JavaScript object literal. HtmlContentSettings
 * gathers the reader's display options into such fields, resolving the font against what the book
 * language supports.
 */
package com.lanvivan.reader.book.webview.html

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.reader.book.model.Footnote
import com.lanvivan.reader.book.ui.ReaderTypefaceManager
import com.lanvivan.reader.book.ui.widget.toFontFamily
import com.lanvivan.reader.book.ui.widget.toTypeface
import com.lanvivan.reader.book.webview.html.HtmlBuilder.HtmlField.BooleanHtmlField
import com.lanvivan.reader.book.webview.html.HtmlBuilder.HtmlField.IntHtmlField

abstract class HtmlBuilder(open val language: String? = null) {
    companion object {
        const val ASSET_PATH = "file:///android_asset"

        @JvmStatic
        protected fun List<Footnote>.toHtml(): String =
            if (isEmpty()) ""
            else joinToString(prefix = "<div class='footnotes'>", postfix = "</div>") {
                "<div class='footnote-content' id='${it.href}'>${it.content}</div>"
            }

        /**
         * Wraps the text in double quotes, e.g. theme becomes "theme".
         */
        fun String.toJsKey() =
            "\"$this\""

        fun Boolean.toJsBoolean() =
            if (this) 1 else 0

        /**
         * Numbers and null print bare (null becomes null), booleans become 1 or 0, and anything
         * else is quoted, so a String field "serif" becomes "serif".
         */
        fun Any?.toJsValue(): String =
            when (this) {
                is Number, null -> toString()
                is Boolean -> toJsBoolean().toString()
                else -> "\"$this\""
            }
    }

    abstract fun build() : String

    /**
     * Builds CSS-style class names joined by spaces, e.g. justify=true and columns=2 give
     * "justify-1 columns-2"; a null value prints as "key-null".
     */
    fun createClassSettings(vararg settings: HtmlField<*>): String {
        return settings.joinToString(separator = " ") {
            if (it.value is Boolean) "${it.key}-${(it.value as Boolean).toJsBoolean()}"
            else "${it.key}-${it.value}"
        }
    }

     /**
      * Produces an object literal, e.g. theme=2 and justify=false give {"theme":2, "justify":0}.
      */
     fun mapKeyValue(fields: Array<out HtmlField<*>>): String {
        return fields.joinToString(separator = ", ", prefix = "{", postfix = "}") { it.key.toJsKey() + ":" + it.value.toJsValue() }
    }

    /**
     * Typed key/value pair whose subclasses only fix the value type; equality and hashing depend
     * on key and value alone, not on the subclass.
     */
    sealed class HtmlField<T>(
        val key: String,
        val value: T
    ) {
        class StringHtmlField(key: String, value: String?) : HtmlField<String?>(key, value)
        class IntHtmlField(key: String, value: Int?) : HtmlField<Int?>(key, value)
        class DoubleHtmlField(key: String, value: Double?) : HtmlField<Double?>(key, value)
        class BooleanHtmlField(key: String, value: Boolean?) : HtmlField<Boolean?>(key, value)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HtmlField<*>) return false

            if (other.key::class.java != key::class.java) return false
            if (other.key != key) return false
            if (other.value != value) return false

            return true
        }

        override fun hashCode(): Int {
            var result = key.hashCode()
            result = 31 * result + (value?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "HtmlField(key=$key, value=$value)"
        }
    }

    /**
     * Display options for a page; build() turns them into fields in a fixed order for
     * createClassSettings or mapKeyValue.
     */
    data class HtmlContentSettings constructor(
        private val bookLanguage: String?,
        private val theme: Int,
        private val fontFamily: Int,
        private val fontSize: Int,
        private val isPageNumberingEnabled: Boolean,
        private val lineHeight: Int,
        private val padding: Int,
        private val justify: Boolean,
        private val hyphenation: Boolean,
        private val columns: Int
    ) {
        // The font comes from the reader preferences, falling back to one available for the book language
        private val fontFamilyWithFallback = run {
            // Typefaces usable for the book language; the resolved index below points into this
            // list.
            val unlistedTypefaces =
                ReaderTypefaceManager.getUnlistedTypefaces(bookLanguage)
            val index =
                ReaderTypefaceManager.indexOfTypefaceOrFallback(
                    ReaderPreferences.fontFamily.toTypeface(), unlistedTypefaces
                )

            // Evaluated once at construction, so a later change to ReaderPreferences.fontFamily
            // needs a new settings object.
            unlistedTypefaces[index].toFontFamily()
        }

        /**
         * page-numbering is already converted to 1/0 here, while justify and hyphenation stay
         * Boolean and are converted to 1/0 during serialisation, so all three end up the same.
         */
        fun build(): Array<HtmlField<*>> =
            arrayOf(
                IntHtmlField(
                    "theme",
                    theme
                ),
                IntHtmlField(
                    "font-family",
                    fontFamilyWithFallback.value
                ),
                IntHtmlField(
                    "font-size",
                    fontSize
                ),
                IntHtmlField(
                    "page-numbering",
                    isPageNumberingEnabled.toJsBoolean()
                ),
                IntHtmlField(
                    "line-height",
                    lineHeight
                ),
                IntHtmlField(
                    "padding",
                    padding
                ),
                BooleanHtmlField(
                    "justify",
                    justify
                ),
                BooleanHtmlField(
                    "hyphenation",
                    hyphenation
                ),
                IntHtmlField(
                    "columns",
                    columns
                )
            )
    }

}
