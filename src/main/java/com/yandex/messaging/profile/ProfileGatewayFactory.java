/*
 * Dagger factory that obtains a DefaultFlagExperiment from
 * FeatureToggleModule.INSTANCE.provideDefaultFlagExperiment, passing it an ExperimentConfig and
 * the MessagingConfiguration on each get().
 */
package com.yandex.messaging.profile;

import app.config.parsing.DefaultFlagExperiment;

import com.yandex.messaging.sdk.MessagingConfiguration;

import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileGatewayFactory implements Factory<DefaultFlagExperiment> {
    /**
     * dependencyProvider yields the ExperimentConfig and sdkComponentProvider the
     * MessagingConfiguration, matching the first and second parameters of create and
     * provideGateway.
     */
    private final Provider<ExperimentConfig> dependencyProvider;
    private final Provider<MessagingConfiguration> sdkComponentProvider;

    private ProfileGatewayFactory(Provider<ExperimentConfig> provider, Provider<MessagingConfiguration> provider2) {
        this.dependencyProvider = provider;
        this.sdkComponentProvider = provider2;
    }

    public static ProfileGatewayFactory create(Provider<ExperimentConfig> provider, Provider<MessagingConfiguration> provider2) {
        return new ProfileGatewayFactory(provider, provider2);
    }

    public static DefaultFlagExperiment provideGateway(ExperimentConfig experimentConfig, MessagingConfiguration messagingConfiguration) {
        // A null result from the module method is turned into an exception rather than returned.
        return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideDefaultFlagExperiment(experimentConfig, messagingConfiguration));
    }

    @Override
    public DefaultFlagExperiment get() {
        return provideGateway(this.dependencyProvider.get(), this.sdkComponentProvider.get());
    }
}
