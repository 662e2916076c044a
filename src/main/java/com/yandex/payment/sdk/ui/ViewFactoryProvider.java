/*
 * Turns a theme id into a view factory for card screens.
 */
package com.yandex.payment.sdk.ui;

public abstract class ViewFactoryProvider {

    public static final PaymentViewFactory create(final int theme) {
        return new CardViewFactory(theme);
    }
}
