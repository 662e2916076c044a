/*
 * Maps the requested payment method to an offer vendor and passes the offer ids, service and
 * target to the pay SDK adapter, along with a selector that keeps one offer matching that vendor.
 * Each offer in the result is wrapped in a CompositeSubscriptionProduct. An UNKNOWN method or an
 * empty result throws a SubscriptionException instead of returning products.
 */
package plus.payment2

import app.subscription.error.SubscriptionException
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionProduct
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration.Subscription.PaymentMethod
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter

class BelveRenOfferSource(
    private val paySdkAdapter: PlusPaySdkAdapter,
) : PaymentGateway {

    // Keeps only the first loaded offer whose tariff and options all belong to the vendor
    private fun selectOffer(
        vendor: PlusPaySdkAdapter.CompositeOffer.Vendor,
        loadedOffers: List<PlusPaySdkAdapter.CompositeOffer>,
    ): List<PlusPaySdkAdapter.CompositeOffer> {
        val matchingOffer = loadedOffers.firstOrNull { offer ->
            val tariff = offer.c1()

            // An offer without a tariff passes this check, so its options alone decide the match;
            // all() is true on an empty list, so an offer with neither tariff nor options matches
            // any vendor.
            val tariffVendorMatch = if (tariff != null) {
                tariff.H() == vendor
            } else {
                true
            }
            val optionsVendorMatch = offer.optionOffers.all { it.H() == vendor }

            tariffVendorMatch && optionsVendorMatch
        }
        // Gives an empty list when nothing matches, otherwise exactly one offer.
        return listOfNotNull(matchingOffer)
    }

    override suspend fun pay(
        paymentMethod: PaymentMethod,
        offerIds: List<String>,
        serviceId: String,
        targetId: String,
        tag: String,
    ): List<CompositeSubscriptionProduct> {
        // UNKNOWN throws before the adapter is called, so no offers are loaded for it.
        val vendor = when (paymentMethod) {
            PaymentMethod.NATIVE -> PlusPaySdkAdapter.CompositeOffer.Vendor.NATIVE
            PaymentMethod.IN_APP -> PlusPaySdkAdapter.CompositeOffer.Vendor.GOOGLE_PLAY
            PaymentMethod.UNKNOWN -> throw SubscriptionException.InvalidPaymentMethod(paymentMethod)
        }

        val completeOffers = paySdkAdapter.b(
            targetId,
            serviceId,
            offerIds,
            { loadedOffers: List<PlusPaySdkAdapter.CompositeOffer> -> selectOffer(vendor, loadedOffers) },
        )

        // An empty result becomes an error rather than an empty product list.
        if (completeOffers.a().isEmpty()) {
            throw SubscriptionException.NoOffersByVendor(
                vendor = vendor.name,
                offers = completeOffers.a().flatMap { offer ->
                    offer.optionOffers.map { it.id } + listOfNotNull(offer.c1()?.id)
                },
            )
        }
        return completeOffers.a().map { offer ->
            CompositeSubscriptionProduct(offer)
        }
    }
}
