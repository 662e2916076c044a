/*
 * Controls a payment button: whether it is enabled, its view state, a click listener given as a
 * Kotlin Function0, and its text, which is built from a main part with an optional prefix and
 * postfix.
 */
package app.payment2;

import com.yandex.payment.sdk.ui.view.payment.PaymentButtonView;

import kotlin.jvm.functions.Function0;

public interface PaymentButtonController {
    void setButtonEnabled(boolean enabled);

    void setButtonState(PaymentButtonView.State state);

    void setOnClickListener(Function0 listener);

    void setPaymentButtonText(String mainText,
                              String prefix,
                              String postfix);

    /**
     * Mask value 2 replaces the prefix with null and mask value 4 replaces the postfix, while
     * mainText always passes through. Example: mask 6 calls setPaymentButtonText(str, null, null).
     * A non-null last argument throws instead of making the call.
     */
    public static void setPaymentButtonText$default(PaymentButtonController paymentButtonController, String str, String str2, String str3, int i, Object obj) {
        if (obj == null) {
            if ((i & 2) != 0) {
                str2 = null;
            }
            if ((i & 4) != 0) {
                str3 = null;
            }
            paymentButtonController.setPaymentButtonText(str, str2, str3);
            return;
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setPaymentButtonText");
    }
}
