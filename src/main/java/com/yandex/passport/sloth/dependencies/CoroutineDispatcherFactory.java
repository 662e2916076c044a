/*
 * Dagger factory supplying CoroutineDispatchers from SlothDependenciesModule. get delegates to the
 * static method, which asks the module again on each call, so whether one instance is shared
 * depends on the module or on a caching wrapper around this factory.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineDispatcherFactory implements Factory<CoroutineDispatchers> {
    private final SlothDependenciesModule module;

    public CoroutineDispatcherFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public CoroutineDispatchers get() {
        return provideCoroutineDispatchers(this.module);
    }

    public static CoroutineDispatcherFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new CoroutineDispatcherFactory(slothDependenciesModule);
    }

    public static CoroutineDispatchers provideCoroutineDispatchers(SlothDependenciesModule slothDependenciesModule) {
        // A null from the module fails here with NullPointerException rather than later, where the
        // dispatchers are used.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideCoroutineDispatchers());
    }
}
