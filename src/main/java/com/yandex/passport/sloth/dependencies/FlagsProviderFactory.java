/*
 * Dagger factory returning the FlagsProvider that SlothDependenciesModule supplies through
 * provideUrlChecker. Each get reaches the module again.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlagsProviderFactory implements Factory<FlagsProvider> {
    private final SlothDependenciesModule module;

    public FlagsProviderFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public FlagsProvider get() {
        return provideUrlChecker(this.module);
    }

    public static FlagsProviderFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new FlagsProviderFactory(slothDependenciesModule);
    }

    public static FlagsProvider provideUrlChecker(SlothDependenciesModule slothDependenciesModule) {
        // A null module result throws NullPointerException, so injected FlagsProvider fields are
        // never null.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideUrlChecker());
    }
}
