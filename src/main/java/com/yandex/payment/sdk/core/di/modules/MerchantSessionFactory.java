/*
 * Builds a NetworkClient from seven inputs handed to PaymentServicesModule.createMerchantService:
 * a Merchant, an EnvironmentConfig, a ConsoleLoggingMode, an Interceptor, an EventReporter, an
 * Android Context and a String. The constructor and create only record the module and the seven
 * providers. Each get resolves every provider in field order and calls the static
 * provideMerchantSession. That method forwards the values by position and throws
 * NullPointerException if the module returns null. Nothing is cached here, so repeated get calls
 * build a new client unless the module itself returns a shared one.
 */
package com.yandex.payment.sdk.core.di.modules;

import android.content.Context;

import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;
import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.utils.EnvironmentConfig;
import com.yandex.xplat.common.Interceptor;
import com.yandex.xplat.payment.sdk.EventReporter;
import com.yandex.xplat.payment.sdk.NetworkClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MerchantSessionFactory implements Factory<NetworkClient> {
    private final PaymentServicesModule module;

    private final Provider<Merchant> merchantProvider;

    private final Provider<EnvironmentConfig> sdkProvider;

    private final Provider<ConsoleLoggingMode> loggingModeProvider;

    private final Provider<Interceptor> settingsProvider;

    private final Provider<EventReporter> paymentOptionsProvider;

    private final Provider<Context> contextProvider;

    /**
     * Supplies a plain String, forwarded as the last createMerchantService argument; nothing in
     * this class checks it for null or emptiness.
     */
    private final Provider<String> applicationIdProvider;

    public MerchantSessionFactory(PaymentServicesModule module,
                                  Provider<Merchant> merchantProvider,
                                  Provider<EnvironmentConfig> sdkProvider,
                                  Provider<ConsoleLoggingMode> loggingModeProvider,
                                  Provider<Interceptor> settingsProvider,
                                  Provider<EventReporter> paymentOptionsProvider,
                                  Provider<Context> contextProvider,
                                  Provider<String> applicationIdProvider
    ) {
        this.module = module;
        this.merchantProvider = merchantProvider;
        this.sdkProvider = sdkProvider;
        this.loggingModeProvider = loggingModeProvider;
        this.settingsProvider = settingsProvider;
        this.paymentOptionsProvider = paymentOptionsProvider;
        this.contextProvider = contextProvider;
        this.applicationIdProvider = applicationIdProvider;
    }

    public static MerchantSessionFactory create(PaymentServicesModule module,
                                                Provider<Merchant> merchantProvider,
                                                Provider<EnvironmentConfig> sdkProvider,
                                                Provider<ConsoleLoggingMode> loggingModeProvider,
                                                Provider<Interceptor> settingsProvider,
                                                Provider<EventReporter> paymentOptionsProvider,
                                                Provider<Context> contextProvider,
                                                Provider<String> applicationIdProvider
    ) {
        return new MerchantSessionFactory(
                module,
                merchantProvider,
                sdkProvider,
                loggingModeProvider,
                settingsProvider,
                paymentOptionsProvider,
                contextProvider,
                applicationIdProvider);
    }

    /**
     * Arguments are matched by position, not by name: timestamp carries the Merchant, filter the
     * EnvironmentConfig, env the ConsoleLoggingMode and merchantPrivateAuth the String. Reordering
     * the parameters here would hand the module the wrong values.
     */
    public static NetworkClient provideMerchantSession(PaymentServicesModule instance, Merchant timestamp, EnvironmentConfig filter, ConsoleLoggingMode env, Interceptor merchantProfile, EventReporter paymentAuth, Context merchantPublicAuth, String merchantPrivateAuth
    ) {
        return Preconditions.checkNotNullFromProvides(instance.createMerchantService(timestamp, filter, env, merchantProfile, paymentAuth, merchantPublicAuth, merchantPrivateAuth));
    }

    @Override
    public NetworkClient get() {
        // Providers are queried top to bottom as listed, Merchant first and the String last; an
        // exception from any one aborts the call before the module runs.
        return provideMerchantSession(module,
                merchantProvider.get(),
                sdkProvider.get(),
                loggingModeProvider.get(),
                settingsProvider.get(),
                paymentOptionsProvider.get(),
                contextProvider.get(),
                applicationIdProvider.get()
        );
    }
}
