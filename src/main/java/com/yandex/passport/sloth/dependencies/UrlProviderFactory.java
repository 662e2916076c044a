/*
 * Dagger factory returning the EnvironmentUrlProvider from
 * SlothDependenciesModule.provideBaseUrlProvider. create, the constructor and get do nothing
 * beyond keeping the module and calling it.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlProviderFactory implements Factory<EnvironmentUrlProvider> {
    private final SlothDependenciesModule module;

    public UrlProviderFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public EnvironmentUrlProvider get() {
        return provideBaseUrlProvider(this.module);
    }

    public static UrlProviderFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new UrlProviderFactory(slothDependenciesModule);
    }

    public static EnvironmentUrlProvider provideBaseUrlProvider(SlothDependenciesModule slothDependenciesModule) {
        // A null from provideBaseUrlProvider throws NullPointerException here, before any URL is
        // built.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideBaseUrlProvider());
    }
}
