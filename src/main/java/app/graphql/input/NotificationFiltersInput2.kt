package app.graphql.input

/**
 * The root showcases' params: one filter per notification consumer.
 */
data class NotificationFiltersInput2(
    val notificationFilters: List<NotificationFiltersInput>,
)
