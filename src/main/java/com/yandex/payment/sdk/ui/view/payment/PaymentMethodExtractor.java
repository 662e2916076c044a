/*
 * Pulls the PaymentMethod out of a selection-list item.
 */
package com.yandex.payment.sdk.ui.view.payment;

import com.yandex.payment.sdk.core.data.PaymentMethod;

public abstract class PaymentMethodExtractor {

    public static final PaymentMethod extractPaymentMethod(final SelectPaymentAdapter.SelectPaymentItem item) {
        PaymentMethod method = null;
        // Any other item type, including null, fails instanceof and leaves method null.
        final SelectPaymentAdapter.SelectPaymentMethodItem methodItem = item instanceof SelectPaymentAdapter.SelectPaymentMethodItem ? (SelectPaymentAdapter.SelectPaymentMethodItem)item : null;
        if (methodItem != null) {
            method = methodItem.getPaymentMethod();
        }
        // Both a non-method item and a method item whose getPaymentMethod is null end in
        // IllegalArgumentException("Wrong type"), so a normal return is never null.
        if (method != null) {
            return method;
        } else {
            throw new IllegalArgumentException("Wrong type");
        }
    }
}
