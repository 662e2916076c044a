/*
 * Sync arguments that pair a required cursor with a fromTs ZonedDate.
 */
package app.graphql.input

import lanvivan.reading.ZonedDate

public data class SyncParamsInput(
  public val cursor: String,
  public val fromTs: ZonedDate,
)
