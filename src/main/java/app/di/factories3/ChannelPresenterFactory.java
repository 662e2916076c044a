/*
 * Builds a PersonalInfoFlowUseCase from a GetPersonalInfoUseCase and an ExperimentConfig pulled
 * from two providers; get() casts each result and calls the constructor through the static helper,
 * producing a new instance per call.
 */
package app.di.factories3;

import experiments.ExperimentConfig;

import com.yandex.messaging.internal.GetPersonalInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelPresenterFactory implements Factory {
    private final Provider repoProvider;

    private final Provider dispatcherProvider;

    private ChannelPresenterFactory(Provider provider, Provider provider2) {
        this.repoProvider = provider;
        this.dispatcherProvider = provider2;
    }

    public static ChannelPresenterFactory create(Provider provider, Provider provider2) {
        return new ChannelPresenterFactory(provider, provider2);
    }

    /**
     * Parameter names don't match their types; the constructor receives the use case first, then
     * the experiment config.
     */
    public static PersonalInfoFlowUseCase newChannelPresenter(GetPersonalInfoUseCase messageStoreProvider, ExperimentConfig chatDataSourceProvider) {
        return new PersonalInfoFlowUseCase(messageStoreProvider, chatDataSourceProvider);
    }

    @Override
    public PersonalInfoFlowUseCase get() {
        // The repo provider must yield GetPersonalInfoUseCase and the dispatcher provider
        // ExperimentConfig, or the casts fail at runtime.
        return newChannelPresenter((GetPersonalInfoUseCase) this.repoProvider.get(), (ExperimentConfig) this.dispatcherProvider.get());
    }
}
