/*
 * Creates a new ExperimentFlags from an Android Context on each get(); the Context comes from the
 * single provider stored by the constructor.
 */
package com.yandex.passport.internal.flags.experiments;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentsStorageFactory implements Factory<ExperimentFlags> {
    private final Provider contextProvider;

    public ExperimentsStorageFactory(Provider provider) {
        contextProvider = provider;
    }

    public static ExperimentsStorageFactory create(Provider provider) {
        return new ExperimentsStorageFactory(provider);
    }

    /**
     * Callers that already hold a Context can build ExperimentFlags here directly, without going
     * through a provider.
     */
    public static ExperimentFlags newInstance(Context context) {
        return new ExperimentFlags(context);
    }

    @Override
    public ExperimentFlags get() {
        return newInstance((Context) contextProvider.get());
    }
}
