/*
 * Callback interface through which a PaymentKitEvent is handed to a listener.
 */
package app.payment.bind;

public interface CardResultListener {

    void onResult(PaymentKitEvent paymentKitEvent);
}
