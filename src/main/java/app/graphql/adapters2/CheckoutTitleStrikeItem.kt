package app.graphql.adapters2

/**
 * The object that TextAdapter reads and writes.
 */
data class CheckoutTitleStrikeItem(
    val text: String,
)
