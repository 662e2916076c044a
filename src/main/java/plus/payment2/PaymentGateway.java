/*
 * Pays for subscription offers with a given payment method as a suspend call. It can throw for an
 * invalid payment method or when the vendor has no offers.
 */
package plus.payment2;

import app.subscription.error.SubscriptionException;

import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PaymentGateway {

  Object pay(SubscriptionConfiguration.Subscription.PaymentMethod paymentMethod, List offersIds, String tag, String region, String url, Continuation continuation) throws SubscriptionException.InvalidPaymentMethod, SubscriptionException.NoOffersByVendor;
}
