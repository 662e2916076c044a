/*
 * Declares two suspend-style payment submission calls for an offer, each taking analytics
 * parameters and a map of extra fields. The detailed variant also takes a currency code, an
 * auto-continue flag and a list of reward locks. Both may throw CauseException.
 */
package pay.webflow;

import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams;
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

import exceptions.CauseException;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PaymentGateway {

    Object submitPayment(
        BelveRenCompositeOffers.Offer offer,
        BelveRenPaymentAnalyticsParams analyticsParams,
        Map additionalFields,
        Continuation $completion
    ) throws CauseException;

    /**
     * The map and list parameters are raw types, so their element types are not checked when the
     * code compiles.
     */
    Object submitPaymentDetailed(
        BelveRenCompositeOffers.Offer offer,
        BelveRenPaymentAnalyticsParams analyticsParams,
        String currencyCode,
        Map additionalFields,
        boolean autoContinue,
        List rewardLocks,
        Continuation $completion
    ) throws CauseException;

}
