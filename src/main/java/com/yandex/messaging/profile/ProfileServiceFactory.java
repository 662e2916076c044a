/*
 * Dagger factory whose get() reads an ExperimentConfig from its provider and turns it into a
 * RemoteFlagExperiment through FeatureToggleModule.INSTANCE.provideRemoteFlagExperiment.
 */
package com.yandex.messaging.profile;

import app.config.parsing.RemoteFlagExperiment;

import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileServiceFactory implements Factory<RemoteFlagExperiment> {
    private final Provider<ExperimentConfig> ExperimentConfigProvider;

    private ProfileServiceFactory(Provider<ExperimentConfig> provider) {
        this.ExperimentConfigProvider = provider;
    }

    public static ProfileServiceFactory create(Provider<ExperimentConfig> provider) {
        return new ProfileServiceFactory(provider);
    }

    public static RemoteFlagExperiment provideService(ExperimentConfig experimentConfig) {
        // A null result from the module method raises an exception here instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideRemoteFlagExperiment(experimentConfig));
    }

    @Override
    public RemoteFlagExperiment get() {
        return provideService(this.ExperimentConfigProvider.get());
    }
}
