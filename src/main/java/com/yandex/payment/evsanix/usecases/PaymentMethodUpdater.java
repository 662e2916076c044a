/*
 * Marks one PaymentMethod as selected or unselected, synchronously.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.payment.sdk.core.data.PaymentMethod;

public interface PaymentMethodUpdater {
    void updateSelection(PaymentMethod card, boolean isSelected);
}
