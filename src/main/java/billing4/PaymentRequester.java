/*
 * Suspending payment request that takes params, a basket id, three authorization values and extra
 * headers, and returns an untyped result.
 */
package billing4;

import payments.PaymentParams;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PaymentRequester {
    Object requestPayment(PaymentParams params, String basketId, String yandexAuth, String authorization, String oauthAuth, Map headers, Continuation continuation);
}
