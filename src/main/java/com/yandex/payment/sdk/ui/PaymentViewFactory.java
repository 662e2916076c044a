/*
 * Factory contract that builds a payment screen and a plain screen view from a Context.
 */
package com.yandex.payment.sdk.ui;

import android.content.Context;

import app.payment.scan.CardScannerController;

import com.yandex.payment.sdk.core.data.CardValidationConfig;
import com.yandex.xplat.payment.sdk.EventReporter;

public interface PaymentViewFactory {
    /**
     * The screen is built for a card input mode with a validation config, a card scanner
     * controller and an event reporter; the boolean selects the isBusinessScoopingScreen variant.
     */
    PaymentScreen2 createPaymentScreen(final Context context,
                                       final CardInputMode mode,
                                       final CardValidationConfig config,
                                       final CardScannerController cardScannerController,
                                       final EventReporter reporter,
                                       final boolean isBusinessScoopingScreen);

    PaymentScreenView createScreenView(final Context context);

}
