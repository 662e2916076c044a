/*
 * Holds a date whose day, month and year may each be absent.
 */
package app.books2

data class IncompleteDateFragment(
  val day: Int?,
  val month: Int?,
  val year: Int?
)
