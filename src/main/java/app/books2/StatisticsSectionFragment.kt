/*
 * Holds a statistics section's name, uuid, count of reading days in the month, and optional update
 * time.
 */
package app.books2

import lanvivan.reading.ZonedDate

data class StatisticsSectionFragment(
  val daysReadingInMonth: Int,
  val updatedAt: ZonedDate?,
  val name: String,
  val uuid: String,
)
