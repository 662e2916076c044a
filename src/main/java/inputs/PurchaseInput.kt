package inputs

/**
 * GraphQL input for one store purchase, as PurchaseAdapter writes it.
 */
data class PurchaseInput(
    val orderId: String,
    val productId: String,
    val purchaseToken: String,
)
