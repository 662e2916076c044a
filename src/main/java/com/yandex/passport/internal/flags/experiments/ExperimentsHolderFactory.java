/*
 * Wraps one provider of ExperimentCondition and turns each get() into a new ExperimentsGroup built
 * from it. newInstance does the same for callers that already hold a condition.
 */
package com.yandex.passport.internal.flags.experiments;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentsHolderFactory implements Factory<ExperimentsGroup> {
    /**
     * Raw provider; get() casts its value to ExperimentCondition, so any other type throws there.
     */
    private final Provider sourceProvider;

    public ExperimentsHolderFactory(Provider provider) {
        sourceProvider = provider;
    }

    public static ExperimentsHolderFactory create(Provider provider) {
        return new ExperimentsHolderFactory(provider);
    }

    public static ExperimentsGroup newInstance(ExperimentCondition experimentCondition) {
        return new ExperimentsGroup(experimentCondition);
    }

    @Override
    public ExperimentsGroup get() {
        return newInstance((ExperimentCondition) sourceProvider.get());
    }
}
