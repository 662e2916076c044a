package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.CURRENCY
import java.math.BigDecimal

/**
 * An offer's price: a currency with an exact decimal amount, as PriceAdapter reads it.
 */
data class OfferPrice(
    val currency: CURRENCY,
    val amount: BigDecimal,
)
