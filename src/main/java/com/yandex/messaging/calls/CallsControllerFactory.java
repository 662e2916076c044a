/*
 * Creates a CallFeatureChecker from a PluginController and an ExperimentConfig. create() stores
 * the two providers. Each get() resolves both, in that order, and newInstance passes them to the
 * constructor, so every call yields a new checker rather than a shared one.
 */
package com.yandex.messaging.calls;

import app.di.module.PluginController;

import dagger.internal.Factory;
import dagger.internal.Provider;

import experiments.ExperimentConfig;

public final class CallsControllerFactory implements Factory<CallFeatureChecker> {
    private final Provider<PluginController> pluginControllerProvider;
    private final Provider<ExperimentConfig> experimentConfigProvider;

    private CallsControllerFactory(Provider<PluginController> provider, Provider<ExperimentConfig> provider2) {
        this.pluginControllerProvider = provider;
        this.experimentConfigProvider = provider2;
    }

    public static CallsControllerFactory create(Provider<PluginController> provider, Provider<ExperimentConfig> provider2) {
        return new CallsControllerFactory(provider, provider2);
    }

    /**
     * Builds directly from dependencies that are already resolved, bypassing the providers.
     */
    public static CallFeatureChecker newInstance(PluginController pluginController, ExperimentConfig experimentConfig) {
        return new CallFeatureChecker(pluginController, experimentConfig);
    }

    @Override // javax.inject.Provider
    public CallFeatureChecker get() {
        return newInstance(this.pluginControllerProvider.get(), this.experimentConfigProvider.get());
    }
}
