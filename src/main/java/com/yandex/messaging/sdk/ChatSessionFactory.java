/*
 * Dagger factory for ProfileBinder, built by ScreenManagerModule.provideScreenManager from an
 * ExperimentConfig and two lazily resolved dependencies. Each get() reads the config at once but
 * wraps the two raw providers with DoubleCheck.lazy. Their values are therefore created only when
 * the screen manager first calls get() on each Lazy, and are then cached inside that Lazy.
 */
package com.yandex.messaging.sdk;

import experiments.ExperimentConfig;
import app.navigation3.ProfileBinder;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatSessionFactory implements Factory<ProfileBinder> {
    private final ScreenManagerModule screenManagerModule;
    private final Provider<ExperimentConfig> configProvider;
    private final Provider firstLazyProvider;
    private final Provider secondLazyProvider;

    private ChatSessionFactory(ScreenManagerModule screenManagerModule, Provider<ExperimentConfig> provider, Provider provider2, Provider provider3) {
        this.screenManagerModule = screenManagerModule;
        configProvider = provider;
        firstLazyProvider = provider2;
        secondLazyProvider = provider3;
    }

    public static ChatSessionFactory create(ScreenManagerModule screenManagerModule, Provider<ExperimentConfig> provider, Provider provider2, Provider provider3) {
        return new ChatSessionFactory(screenManagerModule, provider, provider2, provider3);
    }

    public static ProfileBinder provideChatSession(ScreenManagerModule screenManagerModule, ExperimentConfig experimentConfig, Lazy lazy, Lazy lazy2) {
        return Preconditions.checkNotNullFromProvides(screenManagerModule.provideScreenManager(experimentConfig, lazy, lazy2));
    }

    @Override
    public ProfileBinder get() {
        // A new pair of Lazy wrappers is made on each call, so their caching covers only the
        // ProfileBinder built here; the null check throws if the module returns null.
        return provideChatSession(screenManagerModule, configProvider.get(), DoubleCheck.lazy(firstLazyProvider), DoubleCheck.lazy(secondLazyProvider));
    }
}
