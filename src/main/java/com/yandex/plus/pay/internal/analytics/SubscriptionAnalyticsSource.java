/*
 * Supplies a name for analytics and turns starter params plus a chosen offer into one formatted
 * string.
 */
package com.yandex.plus.pay.internal.analytics;

import com.yandex.plus.pay.api.analytics.BelveRenPaymentAnalyticsParams;
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers;

public interface SubscriptionAnalyticsSource {
    String getAnalyticsName();

    String formatOfferAnalytics(BelveRenPaymentAnalyticsParams starterAnalyticsParams, BelveRenCompositeOffers.Offer offer);
}
