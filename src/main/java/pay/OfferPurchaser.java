/*
 * Contract for buying a composite offer: purchase takes the offer, the analytics parameters and
 * the payment configuration, and completes through a Kotlin Continuation.
 */
package pay;

import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams;
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;
import com.yandex.plus.pay.ui.selrelia.api.PlusSelreliaPaymentConfiguration;

import kotlin.coroutines.Continuation;

public interface OfferPurchaser {
    Object purchase(BelveRenCompositeOffers.Offer offer, BelveRenPaymentAnalyticsParams belveRenPaymentAnalyticsParams, PlusSelreliaPaymentConfiguration plusSelreliaPaymentConfiguration, Continuation continuation);
}
