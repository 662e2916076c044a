/*
 * Progress report for a textbook document, stamped with readAt and timezoneId; sessionId and
 * timespent have no defaults and must be given, even as Absent.
 */
package app.graphql.input

import lanvivan.reading.ZonedDate
import com.apollographql.apollo3.api.Optional
import com.lanvivan.graphql.schema.type.ConsumptionType

public data class TextbookProgressUpdatedInput(
  public val cfi: CfiInput,
  public val consumptionType: ConsumptionType,
  public val documentUuid: String,
  public val readAt: ZonedDate,
  public val sessionId: Optional<String?>,
  public val timespent: Optional<Int?>,
  public val timezoneId: String,
  public val uuid: String,
)
