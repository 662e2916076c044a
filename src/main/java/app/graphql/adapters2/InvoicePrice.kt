/*
 * Holds an invoice amount as a BigDecimal together with its currency.
 */
package app.graphql.adapters2

import com.yandex.plus.core.graphql.type.CURRENCY
import java.math.BigDecimal

data class InvoicePrice(
    val currency: CURRENCY,
    val amount: BigDecimal,
)
