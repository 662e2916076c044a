/*
 * Builds a PaymentFlow.OrderDetailsCallback through GooglePayModule.createGooglePayPaymentMethod,
 * combining a GooglePayWrapper, a BackgroundShapeValueAdapter and a
 * GooglePayLauncher.ReadyToPayChecker from three providers. The module and the providers are only
 * stored at construction. Each get resolves all three and hands them to the static
 * provideCardPayment, which forwards them in the same order and refuses a null result.
 */
package com.yandex.payment.sdk.core.di.modules;

import app.payment.sdk.PaymentFlow;
import app.payments.googlepay.GooglePayLauncher;
import app.payments.googlepay.GooglePayWrapper;

import com.yandex.xplat.payment.sdk.BackgroundShapeValueAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardPaymentFactory implements Factory<PaymentFlow.OrderDetailsCallback> {
    private final GooglePayModule module;

    private final Provider<GooglePayWrapper> sourceProvider;

    private final Provider<BackgroundShapeValueAdapter> flagProvider;

    /**
     * Supplies the ReadyToPayChecker passed as the third module argument, the type that
     * UiConfigFactory produces from a Context and an EnvironmentConfig.
     */
    private final Provider<GooglePayLauncher.ReadyToPayChecker> optionsProvider;

    public CardPaymentFactory(GooglePayModule module,
                              Provider<GooglePayWrapper> sourceProvider,
                              Provider<BackgroundShapeValueAdapter> flagProvider,
                              Provider<GooglePayLauncher.ReadyToPayChecker> optionsProvider
    ) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.flagProvider = flagProvider;
        this.optionsProvider = optionsProvider;
    }

    public static CardPaymentFactory create(GooglePayModule module,
                                            Provider<GooglePayWrapper> sourceProvider,
                                            Provider<BackgroundShapeValueAdapter> flagProvider,
                                            Provider<GooglePayLauncher.ReadyToPayChecker> optionsProvider
    ) {
        return new CardPaymentFactory(
                module,
                sourceProvider,
                flagProvider,
                optionsProvider);
    }

    public static PaymentFlow.OrderDetailsCallback provideCardPayment(GooglePayModule instance, GooglePayWrapper sdk, BackgroundShapeValueAdapter paymentInfo, GooglePayLauncher.ReadyToPayChecker googlePayAvailabilityChecker
    ) {
        // A null from the module method throws NullPointerException here, so get either returns a
        // callback or fails.
        return Preconditions.checkNotNullFromProvides(instance.createGooglePayPaymentMethod(sdk, paymentInfo, googlePayAvailabilityChecker));
    }

    @Override
    public PaymentFlow.OrderDetailsCallback get() {
        // Providers are resolved left to right: wrapper, then adapter, then checker. An exception
        // in an earlier one skips the later ones.
        return provideCardPayment(module,
                sourceProvider.get(),
                flagProvider.get(),
                optionsProvider.get()
        );
    }
}
