/*
 * Creates a TeleMessengerMainViewModel from seven injected dependencies. create stores one
 * Provider per dependency without resolving any of them. get later pulls a value from each
 * Provider and hands the values to newInstance, which calls the view model constructor. Nothing is
 * cached here, so every get call builds a new view model.
 */
package com.yandex.messaging.ui.main.telemessenger;

import app.config.parsing.ParentFlagExperiment;
import app.messaging.chat.UnreadCountHandler;
import app.navigation3.SavedTabSelector;
import app.statuses.ObserveUserStatusUseCase;

import com.yandex.messaging.internal.ChatDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class TeleMessengerPresenterFactory implements Factory<TeleMessengerMainViewModel> {
    private final Provider<ChatDataSource> internalStoreProvider;
    private final Provider<OutMessageCompanion> viewModelDepsProvider;
    private final Provider<ObserveUserStatusUseCase> repositoryProvider;
    private final Provider<SavedTabSelector> coroutineDepsProvider;
    private final Provider<ParentFlagExperiment> scopeProvider;
    private final Provider<UnreadCountHandler> mainDepsProvider;
    private final Provider<ExperimentConfig> chatDepsProvider;

    /**
     * The constructor is private, so instances come only from create. create takes the Providers
     * in the same order that newInstance takes the values.
     */
    private TeleMessengerPresenterFactory(Provider<UnreadCountHandler> mainDeps, Provider<ExperimentConfig> chatDeps, Provider<OutMessageCompanion> viewModelDeps, Provider<ChatDataSource> internalStore, Provider<ObserveUserStatusUseCase> repository, Provider<ParentFlagExperiment> scope, Provider<SavedTabSelector> coroutineDeps) {
        this.mainDepsProvider = mainDeps;
        this.chatDepsProvider = chatDeps;
        this.viewModelDepsProvider = viewModelDeps;
        this.internalStoreProvider = internalStore;
        this.repositoryProvider = repository;
        this.scopeProvider = scope;
        this.coroutineDepsProvider = coroutineDeps;
    }

    public static TeleMessengerPresenterFactory create(Provider<UnreadCountHandler> mainDeps, Provider<ExperimentConfig> chatDeps, Provider<OutMessageCompanion> viewModelDeps, Provider<ChatDataSource> internalStore, Provider<ObserveUserStatusUseCase> repository, Provider<ParentFlagExperiment> scope, Provider<SavedTabSelector> coroutineDeps) {
        return new TeleMessengerPresenterFactory(mainDeps, chatDeps, viewModelDeps, internalStore, repository, scope, coroutineDeps);
    }

    /**
     * The parameter order mirrors the TeleMessengerMainViewModel constructor, and get passes
     * values in exactly this order, so a reorder has to be made on both sides.
     */
    public static TeleMessengerMainViewModel newInstance(UnreadCountHandler mainDeps, ExperimentConfig chatDeps, OutMessageCompanion viewModelDeps, ChatDataSource internalStore, ObserveUserStatusUseCase repository, ParentFlagExperiment scope, SavedTabSelector coroutineDeps) {
        return new TeleMessengerMainViewModel(mainDeps, chatDeps, viewModelDeps, internalStore, repository, scope, coroutineDeps);
    }

    @Override // javax.inject.Provider
    public TeleMessengerMainViewModel get() {
        // Every Provider is queried at this point, from mainDeps through coroutineDeps. If any of
        // them throws, no view model is created.
        return newInstance(this.mainDepsProvider.get(), this.chatDepsProvider.get(), this.viewModelDepsProvider.get(), this.internalStoreProvider.get(), this.repositoryProvider.get(), this.scopeProvider.get(), this.coroutineDepsProvider.get());
    }
}
