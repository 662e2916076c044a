/*
 * Progress report for a text serial episode: the textbook report's fields plus episodeUuid;
 * sessionId and timespent are Optional with no defaults, so callers pass them explicitly.
 */
package app.graphql.input

import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.Optional
import com.lanvivan.graphql.schema.type.ConsumptionType

public data class TextSerialProgressUpdatedInput(
  public val cfi: CfiInput,
  public val consumptionType: ConsumptionType,
  public val documentUuid: String,
  public val episodeUuid: String,
  public val readAt: ZonedDate,
  public val sessionId: Optional<String?>,
  public val timespent: Optional<Int?>,
  public val timezoneId: String,
  public val uuid: String,
)
