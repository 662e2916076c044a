/*
 * Chooses the offer for a native purchase button and keeps offers between calls in a thread-safe
 * list. When the user is not authorised, every web offer is stored and the first is returned
 * without auto payment. When the user is authorised, a stored offer that is still among the web
 * offers comes back with auto payment enabled. Otherwise the first web offer is reported and
 * returned. Every authorised call clears the list, so stored offers carry over only to the next
 * authorised call.
 */
package app.nativebutton

import authorization.AuthorizationInteractor
import com.yandex.plus.home.feature.webviews.internal.purchase.subscription.composite.CompositeSubscriptionInfo
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import reporting.PurchaseButtonReporter
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class NativeButtonOfferStore(
    private val authorizationInteractor: AuthorizationInteractor,
    private val purchaseButtonGodReporter: PurchaseButtonReporter
) : NativeButtonOfferProvider {

    private val offers = CopyOnWriteArrayList<NativeButtonOffer>()

    override fun getOffer(
        subscriptionInfo: CompositeSubscriptionInfo,
        subscriptionConfig: SubscriptionConfiguration
    ): NativeButtonOffer? {
        // A fresh track id is made on each call, but a reused offer keeps the track id it was
        // stored with, since copy changes only canStartAutoPayment.
        val trackId = UUID.randomUUID().toString()
        val webOffers = subscriptionInfo.products.map { it.offer }

        if (authorizationInteractor.isAuthorized()) {
            return useExistingOffer(webOffers)
                ?: createNewOffer(trackId, subscriptionConfig, webOffers)
        }

        val nativeOffers = webOffers.map {
            NativeButtonOffer(compositeOffer = it, canStartAutoPayment = false, trackId = trackId)
        }
        offers.clear()
        offers.addAll(nativeOffers)
        return nativeOffers.firstOrNull()
    }

    private fun useExistingOffer(webOffers: Collection<PlusPaySdkAdapter.CompositeOffer>): NativeButtonOffer? {
        val result = offers.firstOrNull()
            ?.takeIf { containsOffer(webOffers, it.compositeOffer) }
            // Поскольку пользователь авторизован можно сразу запускать автоматическую покупку.
            ?.copy(canStartAutoPayment = true)
        // Cleared even when no stored offer matched.
        offers.clear()
        return result
    }

    private fun createNewOffer(
        trackId: String,
        config: SubscriptionConfiguration,
        webOffers: Collection<PlusPaySdkAdapter.CompositeOffer>
    ): NativeButtonOffer? {
        // Используем первый доступный оффер.
        val compositeOffer = webOffers.firstOrNull()
        // Reported even when there is no web offer; null is then passed here and null is returned.
        purchaseButtonGodReporter.reportPurchaseButtonApparition(config, compositeOffer)
        return compositeOffer?.let {
            NativeButtonOffer(compositeOffer = it, canStartAutoPayment = false, trackId = trackId)
        }
    }

    private fun containsOffer(
        collection: Collection<PlusPaySdkAdapter.CompositeOffer>,
        offer: PlusPaySdkAdapter.CompositeOffer
    ): Boolean {
        return collection.indexOfFirst { isSameOffer(it, offer) } >= 0
    }

    private fun isSameOffer(
        lhs: PlusPaySdkAdapter.CompositeOffer,
        rhs: PlusPaySdkAdapter.CompositeOffer
    ): Boolean {
        if (rhs === lhs) return true

        val lhsOptionIds = lhs.optionOffers.map { it.id }
        val rhsOptionIds = rhs.optionOffers.map { it.id }
        // Two offers without a tariff count as the same tariff, because null equals null.
        val sameTariff = lhs.tariff?.id == rhs.tariff?.id
        val sameOptions = isSameOptionSet(lhsOptionIds, rhsOptionIds)
        return sameTariff && sameOptions
    }

    private fun isSameOptionSet(lhs: List<String>, rhs: List<String>): Boolean {
        // Order is ignored, but sizes must match. For example, ids [a, a] and [a] have equal sets,
        // yet they differ in size, so they are not the same option set.
        return lhs.size == rhs.size && lhs.toSet() == rhs.toSet()
    }
}
