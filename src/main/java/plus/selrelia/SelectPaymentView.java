/*
 * Display surface for choosing a payment method: shows details or a typed error, and shows or
 * hides a loading indicator.
 */
package plus.selrelia;

import com.yandex.plus.core.data.pay.PlusSelectPaymentMethodState;

public interface SelectPaymentView {
    void showDetails(String message, String details);
    void showError(PlusSelectPaymentMethodState.Error error);
    void showLoading();
    void hideLoading();
}
