/*
 * Turns SlothScreenModule.provideSlothDependencies into a Factory of SlothDependenciesModule. Each
 * get takes a SlothDependenciesFactory from its provider and passes it to the module. The result
 * feeds other factories in this package, such as the ones building BackendApi and SlothSession.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.internal.sloth.SlothDependenciesFactory;
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSlothDependenciesFactory implements Factory<SlothDependenciesModule> {
    private final SlothScreenModule module;

    /**
     * Read on every get; no value is kept between calls.
     */
    private final Provider<SlothDependenciesFactory> slothDependenciesProvider;

    public ProvideSlothDependenciesFactory(SlothScreenModule module,
        Provider<SlothDependenciesFactory> slothDependenciesProvider) {
        this.module = module;
        this.slothDependenciesProvider = slothDependenciesProvider;
    }

    @Override
    public SlothDependenciesModule get() {
        // Calls the module on each invocation, so several consumers may each get their own
        // dependencies module unless the provider is scoped.
        return provideSlothDependencies(module, slothDependenciesProvider.get());
    }

    public static ProvideSlothDependenciesFactory create(SlothScreenModule module,
        Provider<SlothDependenciesFactory> slothDependenciesProvider) {
        return new ProvideSlothDependenciesFactory(module, slothDependenciesProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static SlothDependenciesModule provideSlothDependencies(SlothScreenModule instance,
        SlothDependenciesFactory slothDependencies) {
        return Preconditions.checkNotNullFromProvides(instance.provideSlothDependencies(slothDependencies));
    }
}
