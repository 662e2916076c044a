/*
 * Filters notifications by consumer and template ids. targetDomain can be absent, explicitly null,
 * or a list of conditions.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

data class NotificationFiltersInput(
    val consumer: String,
    val targetDomain: Optional<List<DomainConditionInput>?>,
    val templateIds: List<String>
)
