/*
 * Wraps a bookmark string and parses its document id, item id and percentage position with PATTERN
 * on first access to each property. Each property runs the regex afresh. Missing or unparseable
 * parts become an empty string or 0.0 rather than an error, and format writes values back into the
 * same string form.
 */
package app.layout.model

import java.io.Serializable
import java.util.regex.Pattern

class Bookmark(
    private val stringRepresentation: String,
) : Serializable {
    val documentUuid: String by lazy { extractDocumentUuid() }

    val itemId: String by lazy { extractItemId() }

    /**
     * Прогресс чтения книги, от 0 до 1
     */
    val progress: Double by lazy { extractProgress() }

    private fun extractDocumentUuid(): String {
        return group(1)
    }

    private fun extractItemId(): String {
        return group(2)
    }

    private fun extractProgress(): Double {
        return parseGroupAsDouble(3) // значение в процентах
            .div(100)
    }

    /**
     * For "i=ABC:65", group 3 is "65", which gives 65.0 and so a progress of 0.65. For "i=ABC" the
     * optional group is null, and the result is 0.0.
     */
    private fun parseGroupAsDouble(group: Int): Double {
        val matcher = PATTERN.matcher(stringRepresentation)
        return if (matcher.find()) {
            matcher.group(group)?.toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }
    }

    private fun group(group: Int): String {
        val matcher = PATTERN.matcher(stringRepresentation)
        return if (matcher.find()) {
            matcher.group(group) ?: ""
        } else {
            ""
        }
    }

    override fun toString(): String {
        return "Bookmark(stringRepresentation = $stringRepresentation, \n" +
            "formatted = ${format(documentUuid, itemId, progress)})"
    }

    companion object {
        fun format(
            documentUuid: String,
            itemId: String,
            progress: Double,
        ): String {
            // A progress of 0.5 is written as ":50.0", which PATTERN reads back because group 3
            // accepts both digits and dots.
            return "d=$documentUuid&i=$itemId:${progress.times(100)}" // прогресс в процентах
        }

        /**
         * Представление закладки в модели
         *
         * Пример:
         *
         * "d=cb4b3f52-5be4-4947-98a7-43714559c847&i=GAUK2EP1Q1AA:65"
         *
         * * `d=` - идентификатор книги (документа)
         * * `i=` - идентификатор раздела, в котором находится закладка
         * * `:` - разделитель
         * * `65` - точное положение, в процентах (необязательное)
         */
        private val PATTERN = Pattern.compile("(?:d=([^&]*)&)?i=([^:]*)(?::([\\d\\.]*))?")!!
    }
}
