package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so a bare instance sends no paging or order.
 */
public data class SeriesItemsParamsInput(
  public val cursor: Optional<String?> = Optional.Absent,
  public val order: Optional< com.lanvivan.graphql.schema.type.Books_v1_series_sort_order_enum> = Optional.Absent,
  public val step: Optional<Int?> = Optional.Absent,
)
