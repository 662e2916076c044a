/*
 * Builds PaymentPollingHolder objects for dagger through its Factory interface. get delegates to
 * newInstance, so both paths create a fresh holder on each call while the stateless factory itself
 * is shared.
 */
package com.yandex.payment.sdk.model;

import dagger.internal.Factory;

public final class PaymentPollingHolderFactory implements Factory<PaymentPollingHolder> {
    /**
     * INSTANCE exists only after getInstance is first called, which loads this nested class.
     */
    private static final class SingletonHolder {
        private static final PaymentPollingHolderFactory INSTANCE = new PaymentPollingHolderFactory();

        static PaymentPollingHolderFactory getInstance() {
            return INSTANCE;
        }
    }

    public static PaymentPollingHolderFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static PaymentPollingHolder newInstance() {
        return new PaymentPollingHolder();
    }

    @Override
    public PaymentPollingHolder get() {
        return newInstance();
    }
}
