/*
 * Dagger factory providing the Android Context held by SlothDependenciesModule. get calls the
 * module on every request, so which Context comes back, and how long it lives, is up to the
 * module.
 */
package com.yandex.passport.sloth.dependencies;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlothContextFactory implements Factory<Context> {
    private final SlothDependenciesModule module;

    public SlothContextFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }

    public static SlothContextFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new SlothContextFactory(slothDependenciesModule);
    }

    public static Context provideContext(SlothDependenciesModule slothDependenciesModule) {
        // NullPointerException is thrown if the module returns null instead of a Context.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideContext());
    }
}
