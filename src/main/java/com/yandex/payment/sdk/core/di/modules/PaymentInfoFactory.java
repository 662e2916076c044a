/*
 * Produces a BackgroundShapeValueAdapter through GooglePayModule.createPayBinding from a Payer, a
 * Merchant, a PaymentApiClient, an int and an EventReporter. The five providers are stored at
 * construction and resolved again on every get, which delegates to the static providePaymentInfo.
 * That method rejects a null result. The int argument is the only place in this class where a
 * boxed provider value is unboxed.
 */
package com.yandex.payment.sdk.core.di.modules;

import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.xplat.payment.sdk.BackgroundShapeValueAdapter;
import com.yandex.xplat.payment.sdk.EventReporter;
import com.yandex.xplat.payment.sdk.PaymentApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentInfoFactory implements Factory<BackgroundShapeValueAdapter> {
    private final GooglePayModule module;

    private final Provider<Payer> payerProvider;

    private final Provider<Merchant> merchantProvider;

    private final Provider<PaymentApiClient> requestProvider;

    /**
     * Boxed Integer provider. Its value is unboxed when passed to providePaymentInfo, so a null
     * Integer raises NullPointerException before the module is reached.
     */
    private final Provider<Integer> amountProvider;

    private final Provider<EventReporter> settingsProvider;

    public PaymentInfoFactory(GooglePayModule module,
                              Provider<Payer> payerProvider,
                              Provider<Merchant> merchantProvider,
                              Provider<PaymentApiClient> requestProvider,
                              Provider<Integer> amountProvider,
                              Provider<EventReporter> settingsProvider
    ) {
        this.module = module;
        this.payerProvider = payerProvider;
        this.merchantProvider = merchantProvider;
        this.requestProvider = requestProvider;
        this.amountProvider = amountProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PaymentInfoFactory create(GooglePayModule module,
                                            Provider<Payer> payerProvider,
                                            Provider<Merchant> merchantProvider,
                                            Provider<PaymentApiClient> requestProvider,
                                            Provider<Integer> amountProvider,
                                            Provider<EventReporter> settingsProvider
    ) {
        return new PaymentInfoFactory(
                module,
                payerProvider,
                merchantProvider,
                requestProvider,
                amountProvider,
                settingsProvider);
    }

    /**
     * paymentDelegate is the unboxed amount, so an Integer 500 from the provider arrives here as
     * int 500. The arguments go to createPayBinding in the declared order.
     */
    public static BackgroundShapeValueAdapter providePaymentInfo(GooglePayModule instance, Payer userInfo, Merchant timestamp, PaymentApiClient paymentInfoConductor, int paymentDelegate, EventReporter billing
    ) {
        return Preconditions.checkNotNullFromProvides(instance.createPayBinding(userInfo, timestamp, paymentInfoConductor, paymentDelegate, billing));
    }

    @Override
    public BackgroundShapeValueAdapter get() {
        // Resolution order is payer, merchant, client, amount, reporter. The amount is unboxed as
        // it is passed, after the first three providers have already run.
        return providePaymentInfo(module,
                payerProvider.get(),
                merchantProvider.get(),
                requestProvider.get(),
                amountProvider.get(),
                settingsProvider.get()
        );
    }
}
