/*
 * Display-state contract for a payment screen: loading, content, error and closing, plus its
 * lifecycle owner.
 */
package com.yandex.payment.sdk.ui;

import androidx.lifecycle.LifecycleOwner;

/**
 * Interface to interact with screen.
 */
public interface PaymentScreen {

    void showLoading();

    void hideLoading();

    void showContent();

    void showError();

    void close();

    LifecycleOwner getLifecycleOwner();
}
