/*
 * Contract for driving a payment flow: start, stop, reset, and supplying its PaymentFlow.
 */
package com.yandex.payment.sdk.ui;

import app.payment.sdk.PaymentFlow;

public interface PaymentController {
    void start();
    void stop();
    void reset();
    void setPaymentApi(PaymentFlow paymentFlow);
}
