package app.util6

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Returns a sequence of dates from [from] to [to], incrementing by [step] [unit]s.
 *
 * If [from] is after [to], the sequence contains only [from].
 */
fun dateSequence(from: LocalDate, to: LocalDate, unit: ChronoUnit = ChronoUnit.DAYS, step: Long = 1): Sequence<LocalDate> {
    // The sequence is lazy and always starts with from, even when from is after to.
    return generateSequence(from) { previous ->
        val next = previous.plus(step, unit)

        // The last element is the last step that is not after to, so to itself is left out when
        // the step passes it.
        if (next > to) null else next
    }
}

/**
 * Returns the date for the end of the month.
 */
fun LocalDate.endOfMonth(): LocalDate {
    // Using lengthOfMonth handles leap years: Feb 10, 2024 gives 29 - 10 = 19 days, ending on Feb
    // 29.
    return plusDays(lengthOfMonth() - dayOfMonth.toLong())
}

/**
 * Returns the date of end of the week.
 */
fun LocalDate.endOfWeek(): LocalDate {
    // ISO weeks run Monday (1) to Sunday (7), so a Wednesday (3) moves forward 4 days to Sunday.
    return plusDays(7 - dayOfWeek.value.toLong())
}

/**
 * Returns the date for the end of the year.
 */
fun LocalDate.endOfYear(): LocalDate {
    return plusDays(lengthOfYear() - dayOfYear.toLong())
}

/**
 * Returns true, if this is the last day of a month.
 */
fun LocalDate.isEndOfMonth(): Boolean {
    return dayOfMonth == lengthOfMonth()
}

/**
 * True, if this is the first day of that month.
 */
fun LocalDate.isStartOfMonth(): Boolean {
    return dayOfMonth == 1
}

/**
 * Returns the first date of the month.
 */
fun LocalDate.startOfMonth(): LocalDate {
    return minusDays(dayOfMonth - 1L)
}

/**
 * Returns the date of the beginning of the week.
 */
fun LocalDate.startOfWeek(): LocalDate {
    // A Monday stays the same; a Sunday (7) moves back 6 days.
    return minusDays(dayOfWeek.value - 1L)
}

/**
 * Returns the first date of the year.
 */
fun LocalDate.startOfYear(): LocalDate {
    return minusDays(dayOfYear - 1L)
}
