/*
 * Holds shared date formatters and calendar comparisons. Each public check hands off to a private
 * helper, which loads the dates into Calendar instances in the default time zone and compares
 * fields. Results can therefore differ on devices set to different zones. Today and tomorrow are
 * worked out from the wall time of the TimeProvider held in clock.
 */
package app.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Форматтеры дат и проверки календарных дат
 */
object DateUtils2 {
    /**
     * Taken once when the object is initialized and reused by every today and tomorrow check.
     */
    private val clock: TimeProvider = TimeProvider.getInstance()
    /**
     * формат для времени
     */
    @JvmStatic
    val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")
    /**
     * формат для дней и времени
     */
    @JvmStatic
    val dayTimeFormat: SimpleDateFormat = SimpleDateFormat("d MMMM HH:mm")
    /**
     * формат для дня и месяца
     */
    @JvmStatic
    val dayMonthFormat: SimpleDateFormat = SimpleDateFormat("d MMMM")
    /**
     * формат для дней без месяцев
     */
    @JvmStatic
    val dayOnlyFormat: SimpleDateFormat = SimpleDateFormat("d")
    /**
     * формат для полной даты
     */
    @JvmStatic
    val fullDateTimeFormat: SimpleDateFormat = SimpleDateFormat("d MMMM yyyy HH:mm")
    /**
     * формат для полной даты без времени
     */
    @JvmStatic
    val fullDateFormat: SimpleDateFormat = SimpleDateFormat("d MMMM yyyy")
    @JvmStatic
    fun isSameDay(d1: Date, d2: Date): Boolean {
        return areSameDay(d1, d2)
    }
    @JvmStatic
    fun isSameMonth(d1: Date, d2: Date): Boolean {
        return areSameMonth(d1, d2)
    }
    @JvmStatic
    fun isSameYear(d1: Date, d2: Date): Boolean {
        return areSameYear(d1, d2)
    }
    /**
     * сегодняшняя ли дата
     * @param date дата
     */
    @JvmStatic
    fun isToday(date: Date): Boolean {
        // Compares against the provider's time at the moment of the call, not against a cached
        // date.
        return isDateToday(date)
    }
    /**
     * завтрашняя ли дата
     * @param date дата
     */
    @JvmStatic
    fun isTomorrow(date: Date): Boolean {
        return isDateTomorrow(date)
    }
    @JvmStatic
    private fun areSameDay(d1: Date, d2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.time = d1
        val cal2 = Calendar.getInstance()
        cal2.time = d2
        // YEAR must match too, because DAY_OF_YEAR repeats every year: 1 February is day 32 in
        // every year.
        return cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
    }
    @JvmStatic
    private fun areSameMonth(d1: Date, d2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.time = d1
        val cal2 = Calendar.getInstance()
        cal2.time = d2
        // MONTH alone repeats each year, so March of two different years is told apart only by
        // YEAR.
        return cal1[Calendar.MONTH] == cal2[Calendar.MONTH] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
    }
    @JvmStatic
    private fun areSameYear(d1: Date, d2: Date): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.time = d1
        val cal2 = Calendar.getInstance()
        cal2.time = d2
        return cal1[Calendar.YEAR] == cal2[Calendar.YEAR]
    }
    /**
     * сегодняшняя ли дата
     * @param date дата
     */
    private fun isDateToday(date: Date): Boolean {
        val today = Calendar.getInstance()
        // Overwrites the current time that the Calendar instance captured with the provider's wall
        // time, so "today" follows the provider.
        today.timeInMillis = clock.wallTimeMillis()
        val cal = Calendar.getInstance()
        cal.time = date
        return today[Calendar.DAY_OF_YEAR] == cal[Calendar.DAY_OF_YEAR] && today[Calendar.YEAR] == cal[Calendar.YEAR]
    }
    /**
     * завтрашняя ли дата
     * @param date дата
     */
    private fun isDateTomorrow(date: Date): Boolean {
        val tomorrow = Calendar.getInstance()
        tomorrow.timeInMillis = clock.wallTimeMillis()
        // add carries into month and year: 31 December plus one day becomes 1 January of the next
        // year, so both fields compared below move together.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        val cal = Calendar.getInstance()
        cal.time = date
        return tomorrow[Calendar.DAY_OF_YEAR] == cal[Calendar.DAY_OF_YEAR] && tomorrow[Calendar.YEAR] == cal[Calendar.YEAR]
    }
}
