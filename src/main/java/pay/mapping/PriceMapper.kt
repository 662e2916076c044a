/*
 * Copies a repository Price into BelveRenPrice with the same amount and currency, without rounding
 * or conversion.
 */
package pay.mapping

import com.yandex.plus.pay.api.model.BelveRenPrice
import com.yandex.plus.pay.repository.api.model.offers.Price

internal class PriceMapper {
    fun toBelveRenPrice(price: Price): BelveRenPrice = BelveRenPrice(
        amount = price.amount,
        currency = price.currency
    )
}
