/*
 * Creates ExperimentsOverrides from ExperimentFlags and an ExperimentAwareFlagResolver, each
 * pulled from its provider on every get() call. Each result is a new object built over whatever
 * instances the providers return.
 */
package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentsOverridesFactory implements Factory<ExperimentsOverrides> {
    private final Provider flagsProvider;
    private final Provider storageProvider;

    /**
     * The first provider supplies the ExperimentFlags (kept as storageProvider) and the second the
     * ExperimentAwareFlagResolver (kept as flagsProvider), so callers must pass them in that
     * order.
     */
    public ExperimentsOverridesFactory(Provider provider, Provider provider2) {
        storageProvider = provider;
        flagsProvider = provider2;
    }

    public static ExperimentsOverridesFactory create(Provider provider, Provider provider2) {
        return new ExperimentsOverridesFactory(provider, provider2);
    }

    public static ExperimentsOverrides newInstance(ExperimentFlags experimentFlags, ExperimentAwareFlagResolver experimentAwareFlagResolver) {
        return new ExperimentsOverrides(experimentFlags, experimentAwareFlagResolver);
    }

    @Override
    public ExperimentsOverrides get() {
        return newInstance((ExperimentFlags) storageProvider.get(), (ExperimentAwareFlagResolver) flagsProvider.get());
    }
}
