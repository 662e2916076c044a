/*
 * Parses date strings by trying each SimpleDateFormat in order and throwing WrappedApiException
 * when none succeeds.
 */
package plus.graphql

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import scaffold.errors.WrappedApiException

class DateParser {
    private val formats = listOf(SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH))

    @Throws(WrappedApiException::class)
    fun parseDate(dateString: String): Date {
        val date = formats.firstNotNullOfOrNull {
            // runCatching turns a parse failure into null so the next format is tried; a string
            // lacking the time part fails here.
            runCatching { it.parse(dateString) }.getOrNull()
        }

        return date ?: throw WrappedApiException("Couldn't parse date: $dateString")
    }
}
