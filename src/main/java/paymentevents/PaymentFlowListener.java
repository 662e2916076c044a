/*
 * Receives payment statistics when a payment is opened, completes, or fails.
 */
package paymentevents;

public interface PaymentFlowListener {
    void onOpened(PaymentStatData paymentStatData);

    void onPaymentDone(PaymentStatData paymentStatData);

    void onPaymentFailed(PaymentStatData paymentStatData);
}
