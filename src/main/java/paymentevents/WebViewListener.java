/*
 * Receives payment statistics as a web view flow starts, finishes, is cancelled, or retries.
 */
package paymentevents;

public interface WebViewListener {
    void onStarted(PaymentStatData paymentStatData);

    void onFinished(PaymentStatData paymentStatData);

    void onCancelled(PaymentStatData paymentStatData);

    void onRetry(PaymentStatData paymentStatData);
}
