/*
 * Produces an AvailableMethodsLoader from PaymentServicesModule.createSbpTokensService, fed with a
 * PaymentApi, a ShowSbpTokensFlag, a PaymentMethodsDecorator and an EventReporter. get resolves
 * the four providers anew on every call and routes them through the static provideSbpTokens, which
 * rejects a null result with NullPointerException. Unlike PaymentProcessorFactory, the flag here
 * is a ShowSbpTokensFlag object rather than a boxed Boolean, so no unboxing occurs.
 */
package com.yandex.payment.sdk.core.di.modules;

import com.yandex.xplat.payment.sdk.AvailableMethodsLoader;
import com.yandex.xplat.payment.sdk.EventReporter;
import com.yandex.xplat.payment.sdk.PaymentApi;
import com.yandex.xplat.payment.sdk.PaymentMethodsDecorator;
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SbpTokensFactory implements Factory<AvailableMethodsLoader> {
    private final PaymentServicesModule module;

    private final Provider<PaymentApi> settingsProvider;

    /**
     * The object-typed flag is passed through as is, so a null from this provider reaches the
     * module unchanged.
     */
    private final Provider<ShowSbpTokensFlag> flagProvider;

    private final Provider<PaymentMethodsDecorator> methodsProvider;

    private final Provider<EventReporter> optionsProvider;

    public SbpTokensFactory(PaymentServicesModule module,
                            Provider<PaymentApi> settingsProvider,
                            Provider<ShowSbpTokensFlag> flagProvider,
                            Provider<PaymentMethodsDecorator> methodsProvider,
                            Provider<EventReporter> optionsProvider
    ) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.flagProvider = flagProvider;
        this.methodsProvider = methodsProvider;
        this.optionsProvider = optionsProvider;
    }

    public static SbpTokensFactory create(PaymentServicesModule module,
                                          Provider<PaymentApi> settingsProvider,
                                          Provider<ShowSbpTokensFlag> flagProvider,
                                          Provider<PaymentMethodsDecorator> methodsProvider,
                                          Provider<EventReporter> optionsProvider
    ) {
        return new SbpTokensFactory(
                module,
                settingsProvider,
                flagProvider,
                methodsProvider,
                optionsProvider);
    }

    /**
     * Parameters map by position: paymentAuth is the PaymentApi and billing is the EventReporter.
     */
    public static AvailableMethodsLoader provideSbpTokens(PaymentServicesModule instance, PaymentApi paymentAuth, ShowSbpTokensFlag sbpTokensFlag, PaymentMethodsDecorator paymentMethodsDecorator, EventReporter billing
    ) {
        return Preconditions.checkNotNullFromProvides(instance.createSbpTokensService(paymentAuth, sbpTokensFlag, paymentMethodsDecorator, billing));
    }

    @Override
    public AvailableMethodsLoader get() {
        // The providers are queried in field order on each call; if the methods provider builds a
        // fresh PaymentMethodsDecorator each time, every loader gets its own.
        return provideSbpTokens(module,
                settingsProvider.get(),
                flagProvider.get(),
                methodsProvider.get(),
                optionsProvider.get()
        );
    }
}
