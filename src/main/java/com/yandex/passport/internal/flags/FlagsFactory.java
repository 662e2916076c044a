/*
 * Produces ExperimentAwareFlagResolver by combining a FeatureFlagResolver, an ExperimentsHolder,
 * ExperimentFlags and an ExperimentsStorage taken from four providers. get() reads each provider
 * once and casts the value, then passes all four to newInstance, which calls the constructor. A
 * new resolver comes back on every call.
 */
package com.yandex.passport.internal.flags;

import com.yandex.passport.internal.flags.experiments.ExperimentFlags;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagsFactory implements Factory<ExperimentAwareFlagResolver> {
    private final Provider configProvider;
    private final Provider experimentsProvider;
    private final Provider flagsSourceProvider;
    private final Provider storageProvider;

    /**
     * Mapping by position: provider one feeds the FeatureFlagResolver, two the ExperimentsHolder,
     * three (kept as storageProvider) the ExperimentFlags and four (kept as configProvider) the
     * ExperimentsStorage.
     */
    public FlagsFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        flagsSourceProvider = provider;
        experimentsProvider = provider2;
        storageProvider = provider3;
        configProvider = provider4;
    }

    public static FlagsFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new FlagsFactory(provider, provider2, provider3, provider4);
    }

    public static ExperimentAwareFlagResolver newInstance(FeatureFlagResolver featureFlagResolver, ExperimentsHolder experimentsHolder, ExperimentFlags experimentFlags, ExperimentsStorage experimentsStorage) {
        return new ExperimentAwareFlagResolver(featureFlagResolver, experimentsHolder, experimentFlags, experimentsStorage);
    }

    @Override
    public ExperimentAwareFlagResolver get() {
        // A provider that returns a different type makes its cast throw ClassCastException before
        // the constructor runs.
        return newInstance((FeatureFlagResolver) flagsSourceProvider.get(), (ExperimentsHolder) experimentsProvider.get(), (ExperimentFlags) storageProvider.get(), (ExperimentsStorage) configProvider.get());
    }
}
