/*
 * Contract for the purchase flow around BelveRen offers. Two methods build a PurchaseResult
 * synchronously. The rest are Kotlin suspend functions seen from Java: they take a Continuation
 * and return either their result or a suspension marker.
 */
package app.payment5;

import app.payment.flow3.PurchaseResult;

import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams;
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;
import com.yandex.plus.pay.internal.feature.offers.BelveRenOfferDetailsConfiguration;
import com.yandex.plus.pay.internal.model.BelveRenIxriVoReason;
import com.yandex.plus.pay.internal.model.BelveRenWebSuccessScreenParams;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.coroutines.Continuation;

public interface BelveRenWebSuccessScreenRepository {

    /**
     * Unlike createWebPaymentFlow, this variant also takes a string, a boolean and a list,
     * alongside the offer, analytics parameters, UUID and map.
     */
    PurchaseResult createPaymentFlow(BelveRenCompositeOffers.Offer offer, String str, BelveRenPaymentAnalyticsParams belveRenPaymentAnalyticsParams, boolean z, List list, UUID uuid, Map map);

    PurchaseResult createWebPaymentFlow(BelveRenCompositeOffers.Offer offer, BelveRenPaymentAnalyticsParams belveRenPaymentAnalyticsParams, UUID uuid, Map map);

    /**
     * Loads details for one offer under the given offer-details configuration.
     */
    Object loadOfferDetails(BelveRenCompositeOffers.Offer offer, BelveRenOfferDetailsConfiguration belveRenOfferDetailsConfiguration, Continuation continuation);

    Object loadOffers(Continuation continuation);

    Object restorePurchase(BelveRenCompositeOffers.Offer offer, Continuation continuation);

    Object showIxriVo(BelveRenCompositeOffers.Offer offer, BelveRenIxriVoReason belveRenIxriVoReason, Continuation continuation);

    Object showSuccessScreen(BelveRenWebSuccessScreenParams belveRenWebSuccessScreenParams, Continuation continuation);

    Object startPurchase(BelveRenCompositeOffers.Offer offer, Continuation continuation);
}
