package paymentevents;

import com.yandex.plus.home.feature.webviews.internalapi.subscription.SubscriptionInfoError;

/**
 * Receives errors raised while loading subscription info.
 */
public interface SubscriptionErrorListener {
    void onSubscriptionError(SubscriptionInfoError subscriptionInfoError);
}
