/*
 * Receives the outcome of a card scan: card data on success, an error, or a cancellation.
 */
package app.payment.scan;

import com.yandex.payment.sdk.core.camerascanner.CardScanData;
import com.yandex.payment.sdk.core.camerascanner.CardScannerError;

public interface CardScanListener {
    void onSuccess(CardScanData cardData);

    void onError(CardScannerError error);

    void onCancel();
}
