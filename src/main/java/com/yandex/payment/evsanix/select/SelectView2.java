/*
 * Operations a selection view exposes: show or hide content and loading, enable or clear input,
 * and set the card system, ready listener and payment API.
 */
package com.yandex.payment.evsanix.select;

import com.yandex.payment.sdk.core.data.CardPaymentSystem;

import kotlin.jvm.functions.Function1;

import app.payment.sdk.PaymentFlow;

public interface SelectView2 {
    void showContent();

    void hideContent();

    void showLoading();

    void hideLoading();

    void setEnabledState(boolean enabled);

    void clearState();

    void setCardPaymentSystem(CardPaymentSystem cardPaymentSystem);

    void setOnReadyListener(Function1 listener);

    void setPaymentApi(PaymentFlow paymentApi);
}
