/*
 * Turns a PaymentSdkEnvironment into an EnvironmentConfig through
 * PaymentServicesModule.createLibraryBuildConfig. get resolves the environment provider on each
 * call and passes the value through the static provideEnvironmentConfig. SdkFactory,
 * ContextConfigFactory, UiConfigFactory and MerchantSessionFactory each take an EnvironmentConfig
 * as an input.
 */
package com.yandex.payment.sdk.core.di.modules;

import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment;
import com.yandex.payment.sdk.core.utils.EnvironmentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentConfigFactory implements Factory<EnvironmentConfig> {
    private final PaymentServicesModule module;

    private final Provider<PaymentSdkEnvironment> environmentProvider;

    public EnvironmentConfigFactory(PaymentServicesModule module,
                                    Provider<PaymentSdkEnvironment> environmentProvider
    ) {
        this.module = module;
        this.environmentProvider = environmentProvider;
    }

    public static EnvironmentConfigFactory create(PaymentServicesModule module,
                                                  Provider<PaymentSdkEnvironment> environmentProvider
    ) {
        return new EnvironmentConfigFactory(
                module,
                environmentProvider);
    }

    public static EnvironmentConfig provideEnvironmentConfig(PaymentServicesModule instance, PaymentSdkEnvironment environment
    ) {
        // checkNotNullFromProvides turns a null config into a NullPointerException at injection
        // time, so dependents never receive null from this path.
        return Preconditions.checkNotNullFromProvides(instance.createLibraryBuildConfig(environment));
    }

    @Override
    public EnvironmentConfig get() {
        return provideEnvironmentConfig(module,
                environmentProvider.get()
        );
    }
}
