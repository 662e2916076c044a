/*
 * Dagger factory that hands out the BackendApi held by SlothDependenciesModule. Both get and the
 * static method ask the module on every call, and nothing is cached here.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackendApiFactory implements Factory<BackendApi> {
    private final SlothDependenciesModule module;

    public BackendApiFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public BackendApi get() {
        return provideUrlProvider(this.module);
    }

    public static BackendApiFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new BackendApiFactory(slothDependenciesModule);
    }

    public static BackendApi provideUrlProvider(SlothDependenciesModule slothDependenciesModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive a null BackendApi.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideUrlProvider());
    }
}
