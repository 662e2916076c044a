/*
 * Turns SlothScreenModule.provideSessionUi into a Factory of PresenterDeps. Each get takes a
 * SlothSession from its provider and hands it to the module, and the presenter dependencies are
 * built from that session.
 */
package com.yandex.passport.internal.ui.sloth.screen;

import com.yandex.passport.sloth.SlothSession;
import com.yandex.passport.sloth.ui.PresenterDeps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideUiStateFactory implements Factory<PresenterDeps> {
    private final SlothScreenModule module;

    /**
     * Can be backed by ProvideSlothControllerFactory. Each get reads it again, so an unscoped
     * provider would create a new session every time.
     */
    private final Provider<SlothSession> controllerProvider;

    public ProvideUiStateFactory(SlothScreenModule module,
        Provider<SlothSession> controllerProvider) {
        this.module = module;
        this.controllerProvider = controllerProvider;
    }

    @Override
    public PresenterDeps get() {
        // No caching; every call reads the session and calls the module.
        return provideUiState(module, controllerProvider.get());
    }

    public static ProvideUiStateFactory create(SlothScreenModule module,
        Provider<SlothSession> controllerProvider) {
        return new ProvideUiStateFactory(module, controllerProvider);
    }

    /**
     * Throws NullPointerException if the module returns null.
     */
    public static PresenterDeps provideUiState(SlothScreenModule instance,
        SlothSession controller) {
        return Preconditions.checkNotNullFromProvides(instance.provideSessionUi(controller));
    }
}
