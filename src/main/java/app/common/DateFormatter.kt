package app.common

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * Formats message dates in the user's locale: the time for today, the weekday within the last
 * week and the day and month (with the year when it is not the current one) otherwise.
 */
class DateFormatter @Inject constructor(private val context: Context) {

    /** Date and time, the year only when it is not the current one. */
    fun format(date: Date): String = formatMillis(
        date.time,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH
    )

    /** [format] for a time given in seconds. */
    fun format(timestampSeconds: Long): String = format(Date(timestampSeconds * 1000))

    /** A chat list's date: time today, short weekday within the last week, day and month before. */
    fun formatDateForChatList(date: Date): String {
        val millis = date.time
        val now = System.currentTimeMillis()
        val flags = when {
            isSameDay(millis, now) -> DateUtils.FORMAT_SHOW_TIME
            now - millis in 0 until DateUtils.WEEK_IN_MILLIS ->
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY
            else -> DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
        }
        return formatMillis(millis, flags)
    }

    /** A timeline's day header: the day and month, with the year when it is not the current one. */
    fun formatDateForTimeline(date: Date): String = formatMillis(date.time, DateUtils.FORMAT_SHOW_DATE)

    private fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    private fun formatMillis(millis: Long, flags: Int): String {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val year = Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.YEAR)
        val yearFlag = if (year == thisYear) DateUtils.FORMAT_NO_YEAR else DateUtils.FORMAT_SHOW_YEAR
        return DateUtils.formatDateTime(context, millis, flags or yearFlag)
    }
}
