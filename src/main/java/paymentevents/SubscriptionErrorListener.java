/*
 * Single callback that receives a subscription info error.
 */
package paymentevents;

import com.yandex.plus.home.subscription.common.SubscriptionInfoError;

public interface SubscriptionErrorListener {
    void onSubscriptionError(SubscriptionInfoError subscriptionInfoError);
}
