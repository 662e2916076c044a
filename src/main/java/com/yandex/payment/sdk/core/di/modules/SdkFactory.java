/*
 * Derives a Timestamped value from an EnvironmentConfig through
 * PaymentServicesModule.createPollingConfig. get resolves the config provider on each call and
 * uses the static provideSdk, which throws NullPointerException if the module returns null.
 */
package com.yandex.payment.sdk.core.di.modules;

import com.yandex.payment.sdk.core.utils.EnvironmentConfig;
import com.yandex.xplat.payment.sdk.Timestamped;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkFactory implements Factory<Timestamped> {
    private final PaymentServicesModule module;

    private final Provider<EnvironmentConfig> utilsProvider;

    public SdkFactory(PaymentServicesModule module,
                      Provider<EnvironmentConfig> utilsProvider
    ) {
        this.module = module;
        this.utilsProvider = utilsProvider;
    }

    public static SdkFactory create(PaymentServicesModule module,
                                    Provider<EnvironmentConfig> utilsProvider
    ) {
        return new SdkFactory(
                module,
                utilsProvider);
    }

    public static Timestamped provideSdk(PaymentServicesModule instance, EnvironmentConfig utils
    ) {
        // Once checked as non-null, the module's result is returned as is; no caching happens
        // here.
        return Preconditions.checkNotNullFromProvides(instance.createPollingConfig(utils));
    }

    @Override
    public Timestamped get() {
        // EnvironmentConfigFactory produces the EnvironmentConfig type resolved here.
        return provideSdk(module,
                utilsProvider.get()
        );
    }
}
