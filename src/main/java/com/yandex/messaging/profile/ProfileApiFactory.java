package com.yandex.messaging.profile;

import app.config.parsing.AiBotActionsExperiment;

import presenters.PresentersModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AiBotActionsExperiment, derived from PresentersModule.
 */
public final class ProfileApiFactory implements Factory<AiBotActionsExperiment> {
    private final Provider<PresentersModule> presentersModuleProvider;

    private ProfileApiFactory(Provider<PresentersModule> provider) {
        this.presentersModuleProvider = provider;
    }

    public static ProfileApiFactory create(Provider<PresentersModule> provider) {
        return new ProfileApiFactory(provider);
    }

    public static AiBotActionsExperiment provideApi(PresentersModule presentersModule) {
        // Null results are rejected here by checkNotNullFromProvides.
        return (AiBotActionsExperiment) Preconditions.checkNotNullFromProvides(FeatureToggleModule.INSTANCE.provideAiBotActionsExperiment(presentersModule));
    }

    @Override
    public AiBotActionsExperiment get() {
        // The presenters module is resolved on each get().
        return provideApi(this.presentersModuleProvider.get());
    }
}
