/*
 * Groups four getters that an implementer supplies together: two payment APIs, payment analytics
 * and the SubscriptionProvider.
 */
package app.subscription;

import com.yandex.plus.acquisition.sdk.pay.common.api.PaymentApi;
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionPaymentAnalytics;
import com.yandex.plus.acquisition.sdk.pay.common.api.SmartOfferPaymentApi;

public interface PaymentDependencies {

    /**
     * Returns the common PaymentApi; the SmartOfferPaymentApi comes from getPaymentApi below.
     */
    PaymentApi getPaymentConfig();

    /**
     * Plus acquisitions payment api.
     */
    SmartOfferPaymentApi getPaymentApi();

    /**
     * Plus acquisitions analytics.
     */
    PlusAcquisitionPaymentAnalytics getAnalytics();

    /**
     * Holds actual subscription status.
     */
    SubscriptionProvider getSubscriptionProvider();
}
