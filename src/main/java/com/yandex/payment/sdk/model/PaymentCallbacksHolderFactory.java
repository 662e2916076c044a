/*
 * Builds PaymentCallbacksHolder objects for dagger through its Factory interface. The factory
 * keeps no state, so one shared copy serves every caller, yet each get or newInstance call returns
 * a new holder.
 */
package com.yandex.payment.sdk.model;

import dagger.internal.Factory;

public final class PaymentCallbacksHolderFactory implements Factory<PaymentCallbacksHolder> {
    /**
     * The JVM creates INSTANCE only once, on the first use of this nested class.
     */
    private static final class SingletonHolder {
        private static final PaymentCallbacksHolderFactory INSTANCE = new PaymentCallbacksHolderFactory();

        static PaymentCallbacksHolderFactory getInstance() {
            return INSTANCE;
        }
    }

    public static PaymentCallbacksHolderFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static PaymentCallbacksHolder newInstance() {
        return new PaymentCallbacksHolder();
    }

    @Override
    public PaymentCallbacksHolder get() {
        return newInstance();
    }
}
