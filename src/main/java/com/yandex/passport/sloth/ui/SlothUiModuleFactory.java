package com.yandex.passport.sloth.ui;

import app.state3.g_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Static helper delegating status holder provision to SlothUiProvidesModule.
 */
public abstract class SlothUiModuleFactory implements Factory<g_2> {

    public static g_2 provideStatusHolder(SlothUiProvidesModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideStatusHolder());
    }
}
