/*
 * Dagger factory for ThreadChatConfig, which takes the backend config bridge, the experiment
 * config and the messenger environment. The providers passed to create are not used until get. get
 * resolves all three on each call and builds the config through newInstance, so each get yields a
 * new ThreadChatConfig.
 */
package com.yandex.messaging.internal;

import experiments.ExperimentConfig;
import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThreadChatConfigFactory implements Factory<ThreadChatConfig> {

    private final Provider<BackendConfigBridge> backendConfigProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;
    private final Provider<MessengerEnvironment> environmentProvider;

    private ThreadChatConfigFactory(Provider<BackendConfigBridge> provider, Provider<ExperimentConfig> provider2, Provider<MessengerEnvironment> provider3) {
        backendConfigProvider = provider;
        experimentConfigProvider = provider2;
        environmentProvider = provider3;
    }

    public static ThreadChatConfigFactory create(Provider<BackendConfigBridge> provider, Provider<ExperimentConfig> provider2, Provider<MessengerEnvironment> provider3) {
        return new ThreadChatConfigFactory(provider, provider2, provider3);
    }

    /**
     * Constructor pass-through shared by get and by code that builds a config from dependencies it
     * already holds. The parameter order matches the constructor.
     */
    public static ThreadChatConfig newInstance(BackendConfigBridge backendConfigBridge, ExperimentConfig experimentConfig, MessengerEnvironment messengerEnvironment) {
        return new ThreadChatConfig(backendConfigBridge, experimentConfig, messengerEnvironment);
    }

    @Override
    public ThreadChatConfig get() {
        return ThreadChatConfigFactory.newInstance(backendConfigProvider.get(), experimentConfigProvider.get(), environmentProvider.get());
    }
}
