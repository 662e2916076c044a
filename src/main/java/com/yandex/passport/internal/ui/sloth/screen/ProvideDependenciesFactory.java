/*
 * Turns SlothScreenModule.provideUiDependencies into a Factory of SlothDebugInformationDelegate.
 * Each get takes a SlothDebugInfoHandler from its provider and passes it to the module. The static
 * methods let callers pass the arguments directly.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.internal.ui.sloth.SlothDebugInfoHandler;
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDependenciesFactory implements Factory<SlothDebugInformationDelegate> {
    private final SlothScreenModule module;

    /**
     * Read again on every get, so whatever scoping this provider has decides whether handlers are
     * shared.
     */
    private final Provider<SlothDebugInfoHandler> debugInformationProvider;

    public ProvideDependenciesFactory(SlothScreenModule module,
        Provider<SlothDebugInfoHandler> debugInformationProvider) {
        this.module = module;
        this.debugInformationProvider = debugInformationProvider;
    }

    @Override
    public SlothDebugInformationDelegate get() {
        // Returns the module's result unchanged, with no caching at this level.
        return provideDependencies(module, debugInformationProvider.get());
    }

    public static ProvideDependenciesFactory create(SlothScreenModule module,
        Provider<SlothDebugInfoHandler> debugInformationProvider) {
        return new ProvideDependenciesFactory(module, debugInformationProvider);
    }

    /**
     * Throws NullPointerException when the module returns null instead of letting the null spread.
     */
    public static SlothDebugInformationDelegate provideDependencies(SlothScreenModule instance,
        SlothDebugInfoHandler debugInformation) {
        return Preconditions.checkNotNullFromProvides(instance.provideUiDependencies(debugInformation));
    }
}
