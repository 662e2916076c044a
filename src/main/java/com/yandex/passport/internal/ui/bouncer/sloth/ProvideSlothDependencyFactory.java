/*
 * Obtains the SlothDebugInformationDelegate by handing the SlothDebugInfoHandler to the module's
 * provideSlothDependencies method.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.internal.ui.sloth.SlothDebugInfoHandler;
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSlothDependencyFactory implements Factory<SlothDebugInformationDelegate> {
    public static SlothDebugInformationDelegate provideSlothDependency(BouncerSlothModule bouncerSlothModule, SlothDebugInfoHandler slothDebugInfoHandler) {
        // A null result from the module fails fast here with a NullPointerException, so injection
        // never receives a null delegate.
        return Preconditions.checkNotNullFromProvides(bouncerSlothModule.provideSlothDependencies(slothDebugInfoHandler));
    }
}
