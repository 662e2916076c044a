/*
 * Converts store offer and in-app purchase arguments into one StoreOffersDataV2Input. Each offer
 * becomes a StoreOfferV2Input named by its offerId, holding one PurchasePlanInput per plan whose
 * price passes through the private map helper. Each in-app purchase is copied field for field into
 * an InAppPurchaseInput. Plan quantity and the whole in-app list are wrapped with toOptional,
 * while period, price and offer name are always set.
 */
package plus.graphql

import app.graphql.input2.InAppPurchaseInput
import app.graphql.input2.PriceISO4217Input
import app.graphql.input2.PurchasePlanInput
import app.graphql.input2.StoreOfferV2Input
import app.graphql.input2.StoreOffersDataV2Input
import com.yandex.plus.core.graphql.utils.toOptional
import com.yandex.plus.pay.repository.api.model.offers.Price
import offers.InAppPurchaseArguments
import offers.StoreOfferArguments

fun mapOffers(
    offerArguments: List<StoreOfferArguments>,
    inAppPurchases: List<InAppPurchaseArguments>,
): StoreOffersDataV2Input {
    return StoreOffersDataV2Input(
        storeOffers = offerArguments.map {
            StoreOfferV2Input(
                offerName = it.offerId,
                purchasePlans = it.plans.map { plan ->
                    PurchasePlanInput(
                        commonPeriodDuration = plan.period,
                        commonPrice = map(plan.price),
                        quantity = plan.quantity.toOptional(),
                    )
                }
            )
        },
        inAppPurchases = inAppPurchases.map {
            InAppPurchaseInput(
                productId = it.productId,
                currency = it.currency,
                quantity = it.quantity,
            )
        }.toOptional()
    )
}

/**
 * Copies amount and currency unchanged; no conversion or rounding of the amount happens here.
 */
private fun map(price: Price): PriceISO4217Input {
    return PriceISO4217Input(
        amount = price.amount,
        currency = price.currency,
    )
}
