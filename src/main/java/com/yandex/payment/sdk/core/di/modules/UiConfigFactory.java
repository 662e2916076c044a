/*
 * Builds a GooglePayLauncher.ReadyToPayChecker with
 * GooglePayModule.createGooglePayAvailabilityChecker from an Android Context and an
 * EnvironmentConfig. get resolves both providers on each call and delegates to the static
 * provideUiConfig, which throws NullPointerException on a null result. CardPaymentFactory and
 * PaymentMethodsFactory both take this checker type as an input.
 */
package com.yandex.payment.sdk.core.di.modules;

import android.content.Context;

import app.payments.googlepay.GooglePayLauncher;

import com.yandex.payment.sdk.core.utils.EnvironmentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiConfigFactory implements Factory<GooglePayLauncher.ReadyToPayChecker> {
    private final GooglePayModule module;

    private final Provider<Context> contextProvider;

    private final Provider<EnvironmentConfig> utilsProvider;

    public UiConfigFactory(GooglePayModule module,
                           Provider<Context> contextProvider,
                           Provider<EnvironmentConfig> utilsProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
    }

    public static UiConfigFactory create(GooglePayModule module,
                                         Provider<Context> contextProvider,
                                         Provider<EnvironmentConfig> utilsProvider
    ) {
        return new UiConfigFactory(
                module,
                contextProvider,
                utilsProvider);
    }

    public static GooglePayLauncher.ReadyToPayChecker provideUiConfig(GooglePayModule instance, Context env, EnvironmentConfig timestamp
    ) {
        // env carries the Context and timestamp the EnvironmentConfig, and both are forwarded in
        // that order.
        return Preconditions.checkNotNullFromProvides(instance.createGooglePayAvailabilityChecker(env, timestamp));
    }

    @Override
    public GooglePayLauncher.ReadyToPayChecker get() {
        // The Context is resolved first; if that fails, the config provider is never queried.
        return provideUiConfig(module,
                contextProvider.get(),
                utilsProvider.get()
        );
    }
}
