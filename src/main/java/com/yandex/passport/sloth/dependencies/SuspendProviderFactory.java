/*
 * Dagger factory returning the SuspendProvider from
 * SlothDependenciesModule.provideWebParamsProvider. get passes straight through to the static
 * method, which repeats the module call on each use.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuspendProviderFactory implements Factory<SuspendProvider> {
    private final SlothDependenciesModule module;

    public SuspendProviderFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public SuspendProvider get() {
        return provideWebParamsProvider(this.module);
    }

    public static SuspendProviderFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new SuspendProviderFactory(slothDependenciesModule);
    }

    public static SuspendProvider provideWebParamsProvider(SlothDependenciesModule slothDependenciesModule) {
        // A null from the module surfaces as NullPointerException at injection time.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideWebParamsProvider());
    }
}
