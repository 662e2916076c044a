/*
 * Time helpers. One sets today's date to a given clock time and returns its epoch millis in the
 * default time zone; the other formats a timestamp with a pattern in the default locale.
 */
package app.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeFormatter {
    fun timeToMillis(hours: Int, minutes: Int, seconds: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hours)
        calendar.set(Calendar.MINUTE, minutes)
        calendar.set(Calendar.SECOND, seconds)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun formatDate(timestamp: Long, pattern: String = "HH:mm"): String {
        val date = Date(timestamp)
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        return dateFormat.format(date)
    }
}
