package payment.flow2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.payment.sdk.PaymentFlow;
import app.payment.sdk.ScreenModel;
import app.payment2.PaymentButtonController;
import app.payment2.PaymentView;

import com.yandex.payment.common.data.TextRes;
import com.yandex.payment.sdk.core.data.BoundSbpToken;
import com.yandex.payment.sdk.core.data.PaymentKitError;
import com.yandex.payment.sdk.ui.PaymentBottomSheet;

import payment.router.StringResources;

import payment.analytics.PaymentPresenter;

/**
 * Contract for one screen of the payment flow, combining button control and view duties.
 */
public interface PaymentScreen extends PaymentButtonController, PaymentView {

    PaymentFlow getStateStore();

    ScreenModel getScreenModel();

    boolean canGoBack();

    PaymentBottomSheet getBottomSheet();

    /**
     * Hides keyboard
     */
    void hideKeyboard();

    void close();

    /**
     * Handles Intent
     *
     * @return Is handled
     */
    boolean handleIntent(Intent intent);

    /**
     * Shows message
     */
    void showMessage(boolean isError, TextRes message);

    /**
     * Result listener
     */
    ResultListener getResultListener();

    /**
     * Show fragment
     *
     * @param instance Fragment instance
     */
    void showFragment(Fragment instance);

    /**
     * Create fragment specific class instance
     *
     * @param fragment Owner fragment
     * @param cls      Creating class
     * @return New class instance
     */
    Object instantiate(Fragment fragment, Class cls);

    PaymentPresenter getAnalytics();

    StringResources getPaymentRouter();

    boolean isInProgress();

    void refresh();

    void handleError(PaymentKitError error);

    /**
     * Called with the binding id once an SBP token has been bound.
     */
    void onTokenBound(int bindingId, BoundSbpToken boundSbpToken);
}
