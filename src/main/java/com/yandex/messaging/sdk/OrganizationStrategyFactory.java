/*
 * Dagger factory for the InitialOrganizationStrategy, built by
 * SdkModule2.INSTANCE.provideInitialOrganizationStrategy from the ExperimentConfig that its
 * provider yields.
 */
package com.yandex.messaging.sdk;

import experiments.ExperimentConfig;

import com.yandex.messaging.InitialOrganizationStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OrganizationStrategyFactory implements Factory<InitialOrganizationStrategy> {
    private final Provider<ExperimentConfig> configProvider;

    private OrganizationStrategyFactory(Provider<ExperimentConfig> provider) {
        configProvider = provider;
    }

    public static OrganizationStrategyFactory create(Provider<ExperimentConfig> provider) {
        return new OrganizationStrategyFactory(provider);
    }

    public static InitialOrganizationStrategy provideOrganizationStrategy(ExperimentConfig experimentConfig) {
        // The config provider is consulted on every get() rather than once at creation; a null
        // strategy throws instead of being injected.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideInitialOrganizationStrategy(experimentConfig));
    }

    @Override
    public InitialOrganizationStrategy get() {
        return provideOrganizationStrategy(configProvider.get());
    }
}
