/*
 * Turns SlothScreenModule.provideSlothEnvironment into a Factory of BackendApi. Each get takes a
 * SlothDependenciesModule from its provider and gives it to the module. create and the static
 * method mirror the constructor and get for callers that want them.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.sloth.dependencies.BackendApi;
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDependencyBundleFactory implements Factory<BackendApi> {
    private final SlothScreenModule module;

    /**
     * Consulted on each get, so a new BackendApi may come from a new dependencies object every
     * time.
     */
    private final Provider<SlothDependenciesModule> dependenciesProvider;

    public ProvideDependencyBundleFactory(SlothScreenModule module,
        Provider<SlothDependenciesModule> dependenciesProvider) {
        this.module = module;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public BackendApi get() {
        // Nothing is stored here; repeated calls call the module again.
        return provideDependencyBundle(module, dependenciesProvider.get());
    }

    public static ProvideDependencyBundleFactory create(SlothScreenModule module,
        Provider<SlothDependenciesModule> dependenciesProvider) {
        return new ProvideDependencyBundleFactory(module, dependenciesProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static BackendApi provideDependencyBundle(SlothScreenModule instance,
        SlothDependenciesModule dependencies) {
        return Preconditions.checkNotNullFromProvides(instance.provideSlothEnvironment(dependencies));
    }
}
