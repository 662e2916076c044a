/*
 * Declares the payment operations a payment view can trigger: starting a payment with a saved
 * method or a new card, confirming with a code, and cancelling. Each one reports its outcome
 * through a PaymentCallback.
 */
package app.payment.state;

import com.yandex.payment.sdk.core.data.PaymentMethod;
import com.yandex.payment.sdk.core.utils.PaymentCallback;
import com.yandex.xplat.payment.sdk.NewCard;

import kotlin.jvm.functions.Function1;

public interface PaymentCallbacks {
   void cancelPayment(PaymentCallback callback);

   void confirmPayment(String code, PaymentCallback callback);

   void startNewCardPayment(NewCard card, String email, PaymentCallback callback);

   void startPayment(PaymentMethod method, String email, PaymentCallback callback);

   void startPaymentWithCallback(PaymentMethod method, Function1 listener, String email, PaymentCallback callback);
}
