/*
 * Turns SlothScreenModule.provideSlothSession into a Factory of SlothSession. Each get reads three
 * providers for the parameters, the dependencies module and the perform configuration, and passes
 * all three to the module. No session is kept, so whether sessions are shared depends on how this
 * factory is wrapped.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.sloth.SlothSession;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SlothDependenciesModule;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSlothControllerFactory implements Factory<SlothSession> {
    private final SlothScreenModule module;

    private final Provider<SlothParams> paramsProvider;

    /**
     * Its value is passed to the module as the second argument, between the parameters and the
     * configuration.
     */
    private final Provider<SlothDependenciesModule> dependencyProvider;

    private final Provider<SlothPerformConfiguration> configProvider;

    public ProvideSlothControllerFactory(SlothScreenModule module,
        Provider<SlothParams> paramsProvider, Provider<SlothDependenciesModule> dependencyProvider,
        Provider<SlothPerformConfiguration> configProvider) {
        this.module = module;
        this.paramsProvider = paramsProvider;
        this.dependencyProvider = dependencyProvider;
        this.configProvider = configProvider;
    }

    @Override
    public SlothSession get() {
        // Java evaluates arguments left to right, so the providers are read in the order params,
        // dependencies, config. If one of them throws, the later ones are never read and no
        // session is built.
        return provideSlothController(module, paramsProvider.get(), dependencyProvider.get(), configProvider.get());
    }

    public static ProvideSlothControllerFactory create(SlothScreenModule module,
        Provider<SlothParams> paramsProvider, Provider<SlothDependenciesModule> dependencyProvider,
        Provider<SlothPerformConfiguration> configProvider) {
        return new ProvideSlothControllerFactory(module, paramsProvider, dependencyProvider, configProvider);
    }

    /**
     * Takes the three values already resolved. It throws NullPointerException if the module
     * returns a null session.
     */
    public static SlothSession provideSlothController(SlothScreenModule instance, SlothParams params,
        SlothDependenciesModule dependencies, SlothPerformConfiguration config) {
        return Preconditions.checkNotNullFromProvides(instance.provideSlothSession(params, dependencies, config));
    }
}
