/*
 * Dagger factory that builds a TranslationMapper from a single ExperimentConfig. It resolves the
 * provider on each get(), so every call yields a new mapper.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class ChatTrackerFactory implements Factory<TranslationMapper> {
    /**
     * sourceProvider supplies the ExperimentConfig, which is the mapper's only dependency.
     */
    private final Provider<ExperimentConfig> sourceProvider;

    private ChatTrackerFactory(Provider<ExperimentConfig> provider) {
        this.sourceProvider = provider;
    }

    public static ChatTrackerFactory create(Provider<ExperimentConfig> provider) {
        return new ChatTrackerFactory(provider);
    }

    public static TranslationMapper newInstance(ExperimentConfig experimentConfig) {
        return new TranslationMapper(experimentConfig);
    }

    @Override
    public TranslationMapper get() {
        return newInstance(this.sourceProvider.get());
    }
}
