/*
 * Dagger factory that builds a VeltevanStatusesExperiment through
 * FeatureToggleModule.INSTANCE.provideStatusesFeatureToggle, from a Lazy and the
 * MessengerEnvironment.
 */
package com.yandex.messaging.profile;

import com.yandex.messaging.MessengerEnvironment;

import app.config.parsing.VeltevanStatusesExperiment;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies VeltevanStatusesExperiment. The statuses dependency is handed over as a Lazy, so it is
 * only created if the module's result reads it.
 */
public final class ProfileLazyServiceFactory implements Factory<VeltevanStatusesExperiment> {
    private final Provider<MessengerEnvironment> environmentProvider;
    /**
     * The dependency is kept as a Provider and wrapped only in get(), so nothing is requested from
     * it when this factory is created.
     */
    private final Provider statusesApiLazyProvider;

    private ProfileLazyServiceFactory(Provider provider, Provider<MessengerEnvironment> provider2) {
        this.statusesApiLazyProvider = provider;
        this.environmentProvider = provider2;
    }

    public static ProfileLazyServiceFactory create(Provider provider, Provider<MessengerEnvironment> provider2) {
        return new ProfileLazyServiceFactory(provider, provider2);
    }

    public static VeltevanStatusesExperiment provideLazyService(Lazy lazy, MessengerEnvironment messengerEnvironment) {
        return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideStatusesFeatureToggle(lazy, messengerEnvironment));
    }

    @Override
    public VeltevanStatusesExperiment get() {
        // DoubleCheck.lazy wraps the provider so the first Lazy.get() resolves and caches the
        // value, and later calls return the same one. A new Lazy is made on each get(), so that
        // caching does not carry across calls.
        return provideLazyService(DoubleCheck.lazy(this.statusesApiLazyProvider), this.environmentProvider.get());
    }
}
