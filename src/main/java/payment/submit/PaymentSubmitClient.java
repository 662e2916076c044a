/*
 * One suspending payment request in Java form, taking payment params, four strings and a map of
 * values, followed by the continuation.
 */
package payment.submit;

import params.PaymentParams;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PaymentSubmitClient {
    Object requestPayment(PaymentParams paymentParams, String first, String second, String third, String fourth, Map values, Continuation continuation);
}
