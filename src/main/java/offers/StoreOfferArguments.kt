/*
 * Holds a store offer id together with its list of plans.
 */
package offers

import com.yandex.plus.pay.repository.api.model.offers.Price

data class StoreOfferArguments(
    val offerId: String,
    val plans: List<Plan>
) {
    data class Plan(
        val period: String,
        val price: Price,
        val quantity: Int
    )
}
