/*
 * Dagger factory that gets a Looper from CacheTransaction.value.provideLooper, passing it the
 * ExperimentConfig that its provider yields.
 */
package com.yandex.messaging.sdk;

import android.os.Looper;

import experiments.ExperimentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LooperFactory implements Factory<Looper> {
    private final Provider<ExperimentConfig> configProvider;

    private LooperFactory(Provider<ExperimentConfig> provider) {
        configProvider = provider;
    }

    public static LooperFactory create(Provider<ExperimentConfig> provider) {
        return new LooperFactory(provider);
    }

    public static Looper provideLooper(ExperimentConfig experimentConfig) {
        // The config is fetched on each get(); a null Looper from the call throws rather than
        // being injected.
        return Preconditions.checkNotNullFromProvides(CacheTransaction.value.provideLooper(experimentConfig));
    }

    @Override
    public Looper get() {
        return provideLooper(configProvider.get());
    }
}
