/*
 * Dagger factory that hands an ExperimentsController to
 * FeatureToggleModule.INSTANCE.provideAiBotActionsExperiment. get() asks the stored provider for
 * the controller on every call, then delegates to the static provideApi, which can also be called
 * directly without a factory instance.
 */
package com.yandex.messaging.profile;

import app.config.parsing.AiBotActionsExperiment;

import experiment.ExperimentsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AiBotActionsExperiment, derived from ExperimentsController.
 */
public final class ProfileApiFactory implements Factory<AiBotActionsExperiment> {
    private final Provider<ExperimentsController> presentersModuleProvider;

    private ProfileApiFactory(Provider<ExperimentsController> provider) {
        this.presentersModuleProvider = provider;
    }

    public static ProfileApiFactory create(Provider<ExperimentsController> provider) {
        return new ProfileApiFactory(provider);
    }

    public static AiBotActionsExperiment provideApi(ExperimentsController presentersModule) {
        // checkNotNullFromProvides throws if the module method returns null, so a null experiment
        // never enters the graph.
        return Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideAiBotActionsExperiment(presentersModule));
    }

    @Override
    public AiBotActionsExperiment get() {
        return provideApi(this.presentersModuleProvider.get());
    }
}
