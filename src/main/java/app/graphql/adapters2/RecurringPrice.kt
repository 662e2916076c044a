package app.graphql.adapters2

/**
 * The object that RecurringPriceAdapter reads and writes.
 */
data class RecurringPrice(
    val period: Any,
    val price: RecurringPrice.PriceAmount,
    val repetitionCount: Int,
) {
    /**
     * The object that ShortcutAdapter reads and writes.
     */
    data class PriceAmount(
        val typename: String,
        val offerPrice: OfferPrice,
    )
}
