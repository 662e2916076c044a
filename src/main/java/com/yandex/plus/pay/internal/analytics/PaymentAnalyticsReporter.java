/*
 * Declares the analytics events a payment flow can report about offers: the whole offer set when
 * shown, and single offers with a screen name, a payment method id, a resulting state, or error
 * details. Implementations choose how and where each event is sent.
 */
package com.yandex.plus.pay.internal.analytics;

import com.yandex.plus.pay.api.analytics.BelveRenAnalyticsParams;
import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams;
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

public interface PaymentAnalyticsReporter {
    void reportOffersShown(BelveRenCompositeOffers offers, BelveRenAnalyticsParams analyticsParams);

    void reportOfferSelected(BelveRenCompositeOffers.Offer offer, String screen);

    void reportPurchaseStarted(BelveRenCompositeOffers.Offer offer, String screen, String selectedPaymentMethodId);

    void reportPurchaseFinished(BelveRenCompositeOffers.Offer offer, String screen, String paymentState);

    /**
     * Unlike its neighbours, this takes a params object instead of a screen name.
     */
    void reportPaymentStarted(BelveRenCompositeOffers.Offer offer, BelveRenPaymentAnalyticsParams preconditionParams);

    /**
     * Error details arrive as plain strings.
     */
    void reportPaymentError(BelveRenCompositeOffers.Offer offer, String internalPaymentMethodType, String errorReason, String status);
}
