package app.util6

import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A locale-aware date formatting utility.
 */

internal object DateFormatter {

  private val chronology = IsoChronology.INSTANCE

  /**
   * Given a date which can possibly lack any of the components, format it to string.
   * If [day] and [month] components are omitted, the first of January is assumed.
   * Null, if [year] component is omitted or [month] or [day] is out of range.
   *
   * Note that the era is shown for years before 1.
   */

  fun formatPartialDate(
    locale: Locale,
    day: Int?,
    month: Int?,
    year: Int?
  ): String? {
    if (year == null)
      return null
    else if (month != null && month !in 1..12)
      return null
    else if (day != null && day !in 1..chronology.date(year, month ?: 1, 1).lengthOfMonth())
      return null

    // The checks above bound day to the length of the month, so an impossible day such as 31 with
    // month 4 returns null before date is built.
    val date =
      chronology
        .date(year, month ?: 1, day ?: 1)
    // With year 2020, month 3 and no day, the pattern is "LLLL y", giving the standalone month
    // name and year.
    val pattern =
      (when (month) {
        null -> ""
        else -> when (day) {
          null -> "LLLL "
          else -> "d MMMM "
        }
      }) + (if (year < 1) "y G" else "y")

    return date.format(
      DateTimeFormatter
        .ofPattern(pattern, locale)
        .withChronology(chronology)
    )
  }
}
