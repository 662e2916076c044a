/*
 * Contract a payment screen implements on top of PaymentButtonController. It reports visible,
 * active, enabled and loading state, and exposes settings, environment config, the payment flow,
 * an action handler, a presenter and the available methods. It also shows messages, errors, snack
 * bars and a bottom sheet for a payment method source. The static showSnackBar$default lets
 * callers omit the button text and then forwards to the instance showSnackBar.
 */
package payment.ui;

import payment.flow.PaymentMethodSource;

import androidx.fragment.app.Fragment;

import com.yandex.payment.common.data.TextRes;
import com.yandex.payment.sdk.core.data.PaymentKitError;
import com.yandex.payment.sdk.core.data.PaymentMethod;
import com.yandex.payment.sdk.core.utils.EnvironmentConfig;

import app.payment2.PaymentButtonController;

import app.payment.sdk.PaymentFlow;
import payment.presenter.PaymentPresenter;

import java.util.List;
import java.util.Map;

public interface PaymentScreen extends PaymentButtonController {

    Map getSettings();

    EnvironmentConfig getAnalytics();

    // Default-argument bridge: bit 2 of the mask means the button text was omitted
    public static void showSnackBar$default(PaymentScreen paymentScreen, String text, String buttonText, int mask, Object superCall) {
        // Any non-null superCall is rejected, so this bridge only serves direct calls made through
        // an interface reference.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSnackBar");
        }
        if ((mask & 2) != 0) {
            buttonText = null;
        }
        // With mask 2, a call such as showSnackBar("Saved", x) reaches the implementation as
        // showSnackBar("Saved", null), whatever x was.
        paymentScreen.showSnackBar(text, buttonText);
    }

    Object findFragment(Fragment parentFragment, Class fragmentClass);

    boolean isActive();

    boolean isEnabled();

    PaymentFlow getResources();

    ActionHandler getHandler();

    PaymentPresenter getRouter();

    void dismiss();

    void setProgress(boolean isLoading);

    List getMethods();

    boolean isVisible();

    boolean isLoading();

    void showMessage(TextRes text, Integer buttonText, Integer icon);

    void showError(boolean predicate, TextRes text);

    void showPaymentError(PaymentKitError error, int conversionId);

    void showSnackBar(String message, String buttonText);

    void showBottomSheet(PaymentMethodSource currentMethodSource);

    void selectMethod(PaymentMethod paymentMethod);
}
