/*
 * Screen contract for a payment list: progress, content, empty and error states, a loading flag,
 * messages, and showItems with the selected id and the item list.
 */
package app.payment2;

import com.yandex.payment.sdk.core.data.PaymentKitError;

import java.util.List;

public interface PaymentView {
    void showProgress(int state);

    void showContent();

    void showEmpty();

    void setLoading(boolean isLoading);

    void showItems(String selectedId, List items);

    void showError(PaymentKitError error);

    void hideProgress();

    void showMessage(String message);
}
