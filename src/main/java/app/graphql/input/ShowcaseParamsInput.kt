/*
 * Showcase arguments; the three Optional fields have no defaults, so every caller must pass Absent
 * or a value explicitly.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional
import com.lanvivan.graphql.schema.type.ShowcaseContentFilter

public data class ShowcaseParamsInput(
  public val contentFilter: List<ShowcaseContentFilter>,
  public val isSearch: Optional<Boolean?>,
  public val notificationFilters: List<NotificationFiltersInput>,
  public val topicUuid: Optional<String?>,
  public val uuid: Optional<String?>,
)
