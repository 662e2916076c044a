/*
 * Produces ExtraParamsProvider objects from SlothParams and a SuspendProvider; each get call asks
 * both providers afresh and passes params first.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SuspendProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothUrlBuilderFactory implements Factory<ExtraParamsProvider> {
    /**
     * Supplies the SuspendProvider, which is the second constructor argument.
     */
    private final Provider<SuspendProvider> dependenciesProvider;
    private final Provider<SlothParams> paramsProvider;

    public SlothUrlBuilderFactory(Provider<SlothParams> provider, Provider<SuspendProvider> provider2) {
        this.paramsProvider = provider;
        this.dependenciesProvider = provider2;
    }

    @Override // javax.inject.Provider
    public ExtraParamsProvider get() {
        return newInstance(this.paramsProvider.get(), this.dependenciesProvider.get());
    }

    public static SlothUrlBuilderFactory create(Provider<SlothParams> provider, Provider<SuspendProvider> provider2) {
        return new SlothUrlBuilderFactory(provider, provider2);
    }

    /**
     * Builds the result straight from ready values, bypassing the Provider indirection.
     */
    public static ExtraParamsProvider newInstance(SlothParams slothParams, SuspendProvider suspendProvider) {
        return new ExtraParamsProvider(slothParams, suspendProvider);
    }
}
