/*
 * Dagger factory that yields a BotCommandHighlightExperiment by passing an ExperimentsController
 * and an ExperimentConfig to FeatureToggleModule.INSTANCE.provideBotCommandHighlightExperiment.
 */
package com.yandex.messaging.profile;

import app.config.parsing.BotCommandHighlightExperiment;

import experiments.ExperimentConfig;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProfileRepositoryFactory implements Factory<BotCommandHighlightExperiment> {
    private final Provider<ExperimentConfig> experimentConfigProvider;
    private final Provider<ExperimentsController> presentersModuleProvider;

    /**
     * The controller provider comes first and the config provider second, the reverse of the field
     * declarations; get() passes them to the module in that same order.
     */
    private ProfileRepositoryFactory(Provider<ExperimentsController> provider, Provider<ExperimentConfig> provider2) {
        this.presentersModuleProvider = provider;
        this.experimentConfigProvider = provider2;
    }

    public static ProfileRepositoryFactory create(Provider<ExperimentsController> provider, Provider<ExperimentConfig> provider2) {
        return new ProfileRepositoryFactory(provider, provider2);
    }

    public static BotCommandHighlightExperiment provideRepository(ExperimentsController presentersModule, ExperimentConfig experimentConfig) {
        // checkNotNullFromProvides throws instead of letting a null result out of the factory.
        return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideBotCommandHighlightExperiment(presentersModule, experimentConfig));
    }

    @Override
    public BotCommandHighlightExperiment get() {
        return provideRepository(this.presentersModuleProvider.get(), this.experimentConfigProvider.get());
    }
}
