/*
 * Dagger factory supplying the SuspendLoader that SlothDependenciesModule returns from
 * provideConnectionTypeProvider. The factory stores only the module and adds no caching, so every
 * get asks the module again.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuspendLoaderFactory implements Factory<SuspendLoader> {
    private final SlothDependenciesModule module;

    public SuspendLoaderFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public SuspendLoader get() {
        return provideConnectionTypeProvider(this.module);
    }

    public static SuspendLoaderFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new SuspendLoaderFactory(slothDependenciesModule);
    }

    public static SuspendLoader provideConnectionTypeProvider(SlothDependenciesModule slothDependenciesModule) {
        // Fails with NullPointerException on a null module result rather than passing null on.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideConnectionTypeProvider());
    }
}
