/*
 * Builds FeatureFlags for Dagger by taking an ExperimentAwareFlagResolver from a single provider
 * and passing it to the FeatureFlags constructor. Each get() call yields a new FeatureFlags, and
 * nothing is cached here.
 */
package com.yandex.passport.internal.features;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureProviderFactory implements Factory<FeatureFlags> {
    /**
     * Raw provider whose value get() casts to ExperimentAwareFlagResolver; a value of any other
     * type fails with ClassCastException at that cast.
     */
    private final Provider flagsProvider;

    public FeatureProviderFactory(Provider provider) {
        flagsProvider = provider;
    }

    public static FeatureProviderFactory create(Provider provider) {
        return new FeatureProviderFactory(provider);
    }

    public static FeatureFlags newInstance(ExperimentAwareFlagResolver experimentAwareFlagResolver) {
        return new FeatureFlags(experimentAwareFlagResolver);
    }

    @Override
    public FeatureFlags get() {
        return newInstance((ExperimentAwareFlagResolver) flagsProvider.get());
    }
}
