/*
 * Reports whether scanning is available and accepts the listener for scan results.
 */
package app.payment.scan;

public interface CardScannerController {
    boolean isAvailable();

    void setCallback(CardScanListener cardScanListener);
}
