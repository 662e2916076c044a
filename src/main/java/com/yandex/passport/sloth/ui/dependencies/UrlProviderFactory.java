/*
 * Supplies the BackendApi that a SlothDependencies object returns from getUrlProvider. The stored
 * dependencies object is consulted again on every get.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.sloth.dependencies.BackendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlProviderFactory implements Factory<BackendApi> {

    private final SlothDependencies provider;

    public UrlProviderFactory(SlothDependencies provider) {
        this.provider = provider;
    }

    public static UrlProviderFactory create(SlothDependencies provider) {
        return new UrlProviderFactory(provider);
    }

    /**
     * Static form shared by get and by direct callers. A null BackendApi is rejected with an
     * exception rather than passed on.
     */
    public static BackendApi provideUrlProvider(SlothDependencies impl) {
        return Preconditions.checkNotNullFromProvides(impl.getUrlProvider());
    }

    @Override
    public BackendApi get() {
        return provideUrlProvider(provider);
    }
}
