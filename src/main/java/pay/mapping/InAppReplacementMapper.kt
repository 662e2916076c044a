/*
 * Converts repository in-app replacement parameters into BelveRenInAppReplacementParams, copying
 * the purchase token and mapping each of the two strategies to the constant of the same name.
 */
package pay.mapping

import com.yandex.plus.pay.inapp.api.BelveRenInAppReplacementParams
import com.yandex.plus.pay.repository.api.model.offers.InAppReplacementParams

fun InAppReplacementParams.mapReplacementParams(): BelveRenInAppReplacementParams {
    return BelveRenInAppReplacementParams(
        purchaseToken = purchaseToken,
        strategy = when (strategy) {
            InAppReplacementParams.Strategy.CHARGE_FULL_PRICE -> BelveRenInAppReplacementParams.Strategy.CHARGE_FULL_PRICE
            InAppReplacementParams.Strategy.DEFERRED -> BelveRenInAppReplacementParams.Strategy.DEFERRED
        }
    )
}
