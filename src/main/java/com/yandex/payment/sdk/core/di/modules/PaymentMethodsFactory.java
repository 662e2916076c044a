/*
 * Builds a PaymentMethodsDecorator with PaymentServicesModule.createPaymentMethodsDecorator from a
 * ReadyToPayChecker, a boolean, a raw List and a PaymentMethodsFilter. get resolves all four
 * providers on each call and passes them through the static providePaymentMethods, which throws
 * NullPointerException instead of returning null.
 */
package com.yandex.payment.sdk.core.di.modules;

import app.payments.googlepay.GooglePayLauncher;

import com.yandex.payment.sdk.core.data.PaymentMethodsFilter;
import com.yandex.xplat.payment.sdk.PaymentMethodsDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class PaymentMethodsFactory implements Factory<PaymentMethodsDecorator> {
    private final PaymentServicesModule module;

    private final Provider<GooglePayLauncher.ReadyToPayChecker> configProvider;

    /**
     * Boxed Boolean, unboxed into bindEnabled; a null value throws NullPointerException during the
     * get call.
     */
    private final Provider<Boolean> flagProvider;

    /**
     * Raw List provider, so element types are not checked at compile time. The list reference is
     * passed through here without inspection.
     */
    private final Provider<List> tokensProvider;

    private final Provider<PaymentMethodsFilter> filterProvider;

    public PaymentMethodsFactory(PaymentServicesModule module,
                                 Provider<GooglePayLauncher.ReadyToPayChecker> configProvider,
                                 Provider<Boolean> flagProvider,
                                 Provider<List> tokensProvider,
                                 Provider<PaymentMethodsFilter> filterProvider
    ) {
        this.module = module;
        this.configProvider = configProvider;
        this.flagProvider = flagProvider;
        this.tokensProvider = tokensProvider;
        this.filterProvider = filterProvider;
    }

    public static PaymentMethodsFactory create(PaymentServicesModule module,
                                               Provider<GooglePayLauncher.ReadyToPayChecker> configProvider,
                                               Provider<Boolean> flagProvider,
                                               Provider<List> tokensProvider,
                                               Provider<PaymentMethodsFilter> filterProvider
    ) {
        return new PaymentMethodsFactory(
                module,
                configProvider,
                flagProvider,
                tokensProvider,
                filterProvider);
    }

    /**
     * Arguments reach the module in the declared order: checker, flag, list, filter. The parameter
     * named paymentSdkApi is the PaymentMethodsFilter, so go by position rather than name.
     */
    public static PaymentMethodsDecorator providePaymentMethods(PaymentServicesModule instance, GooglePayLauncher.ReadyToPayChecker googlePayLauncher, boolean bindEnabled, List sdkData, PaymentMethodsFilter paymentSdkApi
    ) {
        return Preconditions.checkNotNullFromProvides(instance.createPaymentMethodsDecorator(googlePayLauncher, bindEnabled, sdkData, paymentSdkApi));
    }

    @Override
    public PaymentMethodsDecorator get() {
        // The Boolean is unboxed as the second argument is evaluated, after the checker provider
        // has already been queried and before the list and filter providers run.
        return providePaymentMethods(module,
                configProvider.get(),
                flagProvider.get(),
                tokensProvider.get(),
                filterProvider.get()
        );
    }
}
