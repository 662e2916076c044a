/*
 * Supplies the ScreenViewBuilder used to construct a payment screen.
 */
package com.yandex.payment.sdk.ui.common;

import com.yandex.payment.sdk.ui.view.ScreenViewBuilder;

public interface PaymentScreenProvider {

    ScreenViewBuilder getScreen();
}
