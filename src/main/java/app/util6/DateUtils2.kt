package app.util6

import java.text.SimpleDateFormat
import java.time.Period
import java.util.Calendar
import java.util.Locale

/**
 * SimpleDateFormat is not thread-safe, so this shared instance must not be used from several
 * threads at once.
 */
private val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

/**
 * Returns the seconds, since epoch.
 */
fun currentTimeSeconds(): Long = System.currentTimeMillis() / 1000

/**
 * Returns a calendar for the current date with the time set to [secondOfDay].
 */
fun withTimeOfDay(secondOfDay: Int): Calendar {
    val calendar = Calendar.getInstance()
    return calendar.applyTimeOfDay(secondOfDay)
}

/**
 * Extract hours and minutes from seconds of day.
 */
fun Int.toHoursMinutes(): Pair<Int, Int> {
    val seconds = this
    val hours = seconds / 3600
    // Seconds left over after the minutes are dropped: 3725 gives (1, 2).
    val minutes = (seconds - hours * 3600) / 60

    return hours to minutes
}

/**
 * Returns the current second of day.
 */
fun currentSecondOfDay(): Int = Calendar.getInstance().secondOfDay()

/**
 * Converts an hours:minutes instance to the second of day.
 */
fun toSecondsOfDay(hours: Int, minutes: Int): Int {
    return hours * 3600 + minutes * 60
}

/**
 * Returns the second of day from the calendar's hour of day and minute.
 */
fun Calendar.secondOfDay(): Int {
    // The seconds of the calendar are ignored, so 10:15:59 gives 36900, the same as 10:15:00.
    return toSecondsOfDay(hours = this[Calendar.HOUR_OF_DAY], minutes = this[Calendar.MINUTE])
}

/**
 * Forces the calendar to recompute its time and returns 'this'.
 */
fun Calendar.normalize(): Calendar {
    // Reading timeInMillis makes Calendar recompute its fields after set or add calls, so later
    // field reads see consistent values.
    this.timeInMillis

    return this
}

/**
 * Move this calendar to the next day.
 */
fun Calendar.addOneDay(): Calendar = addDays(1)

fun Calendar.addDays(days: Int): Calendar {
    this.add(Calendar.DAY_OF_YEAR, days)
    return normalize()
}

/**
 * Sets the hour and minute of [this] from [secondOfDay] and resets the seconds. The milliseconds are left untouched.
 */
fun Calendar.applyTimeOfDay(secondOfDay: Int): Calendar {
    val (newHour, newMinute) = secondOfDay.toHoursMinutes()
    set(Calendar.HOUR_OF_DAY, newHour)
    set(Calendar.MINUTE, newMinute)
    set(Calendar.SECOND, 0)
    return normalize()
}

/**
 * Moves this calendar to the next day if its second of day is not after the given [secondOfDay].
 */
fun Calendar.nextOccurrence(secondOfDay: Int): Calendar {
    // Equal counts as not after, so a calendar at exactly the target time also moves to the next
    // day.
    return if (this.secondOfDay() <= secondOfDay) {
        this.addOneDay()
    } else {
        this
    }
}

/**
 * Calculate the number of days, counting a month as 30 days and a year as 365 days.
 */
fun Period.toDays(): Int {
    // This is an approximation: one year and two months gives 365 + 60 = 425 days, whatever the
    // real calendar dates are.
    return days + (months * 30) + (years * 365)
}
