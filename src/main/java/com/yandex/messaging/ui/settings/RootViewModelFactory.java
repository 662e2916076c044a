/*
 * Supplies RootViewModel instances from eight providers kept since create, in the constructor's
 * parameter order. On each get call every provider is asked for its value, each value is cast, and
 * newInstance hands them to the constructor. The view model reads the compact mode, the experiment
 * flags and the limited flag once when it is built, and its init starts following the auth state.
 * So each get call takes a fresh snapshot of those values and starts a new collection.
 */
package com.yandex.messaging.ui.settings;

import android.content.SharedPreferences;

import app.config.parsing.ParentFlagExperiment;

import chat.pins.GetChatListModeUseCase;

import com.yandex.messaging.SupportUrlProvider;
import com.yandex.messaging.internal.auth.AuthorizationObservable;
import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

import messaging.userscope.YaDiskUsageLoader;

/**
 * Builds a RootViewModel on each get call, taking its eight dependencies from their providers at
 * that moment, in the constructor's order.
 */
public final class RootViewModelFactory implements Factory {
    private final Provider experimentConfigProvider;
    private final Provider configurationProvider;
    private final Provider authorizationObservableProvider;
    private final Provider getChatListModeUseCaseProvider;
    /**
     * The fifth provider must supply the preferences that the view model writes the compact mode
     * into. Only the cast to SharedPreferences applies here; the named qualifier on the
     * constructor parameter is not checked.
     */
    private final Provider viewPreferencesProvider;
    private final Provider limitedTelemessengerFeatureToggleProvider;
    private final Provider yaDiskUsageLoaderProvider;
    private final Provider supportUrlProviderProvider;

    private RootViewModelFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.experimentConfigProvider = provider;
        this.configurationProvider = provider2;
        this.authorizationObservableProvider = provider3;
        this.getChatListModeUseCaseProvider = provider4;
        this.viewPreferencesProvider = provider5;
        this.limitedTelemessengerFeatureToggleProvider = provider6;
        this.yaDiskUsageLoaderProvider = provider7;
        this.supportUrlProviderProvider = provider8;
    }

    public static RootViewModelFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new RootViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Lets callers build one from instances they already hold, bypassing the providers.
     */
    public static RootViewModel newInstance(ExperimentConfig experimentConfig, MessagingConfiguration configuration, AuthorizationObservable authorizationObservable, GetChatListModeUseCase getChatListModeUseCase, SharedPreferences viewPreferences, ParentFlagExperiment limitedTelemessengerFeatureToggle, YaDiskUsageLoader yaDiskUsageLoader, SupportUrlProvider supportUrlProvider) {
        return new RootViewModel(experimentConfig, configuration, authorizationObservable, getChatListModeUseCase, viewPreferences, limitedTelemessengerFeatureToggle, yaDiskUsageLoader, supportUrlProvider);
    }

    @Override
    public RootViewModel get() {
        // Providers are read in the constructor's order. A provider of the wrong type fails with
        // ClassCastException at this call.
        return newInstance((ExperimentConfig) this.experimentConfigProvider.get(), (MessagingConfiguration) this.configurationProvider.get(), (AuthorizationObservable) this.authorizationObservableProvider.get(), (GetChatListModeUseCase) this.getChatListModeUseCaseProvider.get(), (SharedPreferences) this.viewPreferencesProvider.get(), (ParentFlagExperiment) this.limitedTelemessengerFeatureToggleProvider.get(), (YaDiskUsageLoader) this.yaDiskUsageLoaderProvider.get(), (SupportUrlProvider) this.supportUrlProviderProvider.get());
    }
}
