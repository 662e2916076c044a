/*
 * Supplies SeenMarkerComparator instances for dependency injection. get() pulls an
 * ExperimentConfig from the stored provider and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.yandex.messaging.internal.authorized.chat;

import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatBridgeFactory implements Factory<SeenMarkerComparator> {
    private final Provider<ExperimentConfig> bridgeProvider;

    private ChatBridgeFactory(Provider<ExperimentConfig> bridgeProvider) {
        this.bridgeProvider = bridgeProvider;
    }

    @Override
    public SeenMarkerComparator get() {
        // Each call resolves the provider again and builds a new comparator, because this factory
        // caches nothing.
        return newInstance(bridgeProvider.get());
    }

    public static ChatBridgeFactory create(Provider<ExperimentConfig> bridgeProvider) {
        return new ChatBridgeFactory(bridgeProvider);
    }

    public static SeenMarkerComparator newInstance(ExperimentConfig experimentConfig) {
        return new SeenMarkerComparator(experimentConfig);
    }
}
