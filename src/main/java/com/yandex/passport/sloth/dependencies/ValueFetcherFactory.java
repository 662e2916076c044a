/*
 * Dagger factory providing the ValueFetcher that SlothDependenciesModule returns from
 * provideAuthDelegate. It calls the module again on each get.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValueFetcherFactory implements Factory<ValueFetcher> {
    private final SlothDependenciesModule module;

    public ValueFetcherFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public ValueFetcher get() {
        return provideAuthDelegate(this.module);
    }

    public static ValueFetcherFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new ValueFetcherFactory(slothDependenciesModule);
    }

    public static ValueFetcher provideAuthDelegate(SlothDependenciesModule slothDependenciesModule) {
        // A null module result is turned into NullPointerException, so consumers always get a real
        // ValueFetcher.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideAuthDelegate());
    }
}
