/*
 * Produces a PurchasePaymentInteractor from PaymentServicesModule.createPaymentProcessor,
 * combining a PaymentApi, an EventReporter, a CardBindingRequester and a Timestamped. Construction
 * only stores the providers. Every get resolves them in field order and hands the values to the
 * static providePaymentOptions, which returns the module's result or throws NullPointerException
 * on null. CheckoutFactory produces the CardBindingRequester type and SdkFactory the Timestamped
 * type.
 */
package com.yandex.payment.sdk.core.di.modules;

import com.yandex.xplat.payment.sdk.CardBindingRequester;
import com.yandex.xplat.payment.sdk.EventReporter;
import com.yandex.xplat.payment.sdk.PaymentApi;
import com.yandex.xplat.payment.sdk.PurchasePaymentInteractor;
import com.yandex.xplat.payment.sdk.Timestamped;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentOptionsFactory implements Factory<PurchasePaymentInteractor> {
    private final PaymentServicesModule module;

    private final Provider<PaymentApi> methodProvider;

    private final Provider<EventReporter> settingsProvider;

    /**
     * Supplies the CardBindingRequester, which is forwarded third to the module.
     */
    private final Provider<CardBindingRequester> filterProvider;

    /**
     * Supplies the Timestamped value, which is forwarded last.
     */
    private final Provider<Timestamped> merchantProvider;

    public PaymentOptionsFactory(PaymentServicesModule module,
                                 Provider<PaymentApi> methodProvider,
                                 Provider<EventReporter> settingsProvider,
                                 Provider<CardBindingRequester> filterProvider,
                                 Provider<Timestamped> merchantProvider
    ) {
        this.module = module;
        this.methodProvider = methodProvider;
        this.settingsProvider = settingsProvider;
        this.filterProvider = filterProvider;
        this.merchantProvider = merchantProvider;
    }

    public static PaymentOptionsFactory create(PaymentServicesModule module,
                                               Provider<PaymentApi> methodProvider,
                                               Provider<EventReporter> settingsProvider,
                                               Provider<CardBindingRequester> filterProvider,
                                               Provider<Timestamped> merchantProvider
    ) {
        return new PaymentOptionsFactory(
                module,
                methodProvider,
                settingsProvider,
                filterProvider,
                merchantProvider);
    }

    /**
     * Forwarding is by position: checker is the PaymentApi, filter the EventReporter, timestamp
     * the CardBindingRequester and option the Timestamped.
     */
    public static PurchasePaymentInteractor providePaymentOptions(PaymentServicesModule instance, PaymentApi checker, EventReporter filter, CardBindingRequester timestamp, Timestamped option
    ) {
        return Preconditions.checkNotNullFromProvides(instance.createPaymentProcessor(checker, filter, timestamp, option));
    }

    @Override
    public PurchasePaymentInteractor get() {
        // All four provider calls happen before the module is invoked, so a failure in any
        // provider leaves the module uncalled.
        return providePaymentOptions(module,
                methodProvider.get(),
                settingsProvider.get(),
                filterProvider.get(),
                merchantProvider.get()
        );
    }
}
