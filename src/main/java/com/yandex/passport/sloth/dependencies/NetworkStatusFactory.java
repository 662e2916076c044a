/*
 * Dagger factory supplying SlothFlags from SlothDependenciesModule.provideFlags. create and the
 * constructor only keep the module, and get delegates to the static method.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkStatusFactory implements Factory<SlothFlags> {
    private final SlothDependenciesModule module;

    public NetworkStatusFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public SlothFlags get() {
        return provideFlags(this.module);
    }

    public static NetworkStatusFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new NetworkStatusFactory(slothDependenciesModule);
    }

    public static SlothFlags provideFlags(SlothDependenciesModule slothDependenciesModule) {
        // Rejects a null result with NullPointerException, so SlothFlags consumers need no null
        // check.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideFlags());
    }
}
