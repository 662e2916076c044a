package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * targetDomain is optional; templateIds filters notifications by template.
 */
data class NotificationFiltersInput(
    val consumer: String,
    val targetDomain: Optional<String>,
    val templateIds: List<String>
)
