/*
 * Paging options for series items; each defaults to Absent, so unset fields are left out of the
 * request instead of being sent as null.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

public data class SeriesItemsParamsInput(
  public val cursor: Optional<String?> = Optional.Absent,
  public val order: Optional<com.lanvivan.graphql.schema.type.SeriesOrder?> = Optional.Absent,
  public val step: Optional<Int?> = Optional.Absent,
)
