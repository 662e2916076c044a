/*
 * Subscription paging input: cursor is required, perPage is Optional with no default, and sources
 * come as a list.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional
import com.lanvivan.graphql.schema.type.SubscriptionFilterSource

public data class SubscriptionParamsInput(
  public val cursor: String,
  public val perPage: Optional<Int?>,
  public val subscriptionFilterSource: List<SubscriptionFilterSource>,
)
