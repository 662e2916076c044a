/*
 * Turns PlusDevicesModule.provideSlothDependencies into a Factory of SlothPerformConfiguration.
 * Each get takes a SlothDependenciesFactory2 from its provider and hands it to the module. The
 * static methods let callers skip the instance when they already hold the arguments.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices;

import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory2;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlusDevicesProvideFactory implements Factory<SlothPerformConfiguration> {
    private final PlusDevicesModule module;

    private final Provider<SlothDependenciesFactory2> slothDependenciesProvider;

    public PlusDevicesProvideFactory(PlusDevicesModule module,
        Provider<SlothDependenciesFactory2> slothDependenciesProvider) {
        this.module = module;
        this.slothDependenciesProvider = slothDependenciesProvider;
    }

    @Override
    public SlothPerformConfiguration get() {
        // Nothing is cached here, so every call asks the provider and the module again and may
        // return a new configuration.
        return provideDependencies(module, slothDependenciesProvider.get());
    }

    /**
     * Only calls the constructor. The module and provider are kept by reference, not copied.
     */
    public static PlusDevicesProvideFactory create(PlusDevicesModule module,
        Provider<SlothDependenciesFactory2> slothDependenciesProvider) {
        return new PlusDevicesProvideFactory(module, slothDependenciesProvider);
    }

    /**
     * Throws NullPointerException if the module returns null, so callers never receive a null
     * configuration.
     */
    public static SlothPerformConfiguration provideDependencies(PlusDevicesModule instance,
        SlothDependenciesFactory2 slothDependencies) {
        return Preconditions.checkNotNullFromProvides(instance.provideSlothDependencies(slothDependencies));
    }
}
