/*
 * Dagger factory supplying the TokenFetcher obtained from
 * SlothDependenciesModule.provideAuthCookieProvider. The instance only holds the module, and each
 * get makes a fresh module call.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenFetcherFactory implements Factory<TokenFetcher> {
    private final SlothDependenciesModule module;

    public TokenFetcherFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public TokenFetcher get() {
        return provideAuthCookieProvider(this.module);
    }

    public static TokenFetcherFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new TokenFetcherFactory(slothDependenciesModule);
    }

    public static TokenFetcher provideAuthCookieProvider(SlothDependenciesModule slothDependenciesModule) {
        // NullPointerException is thrown when the module returns null, so injected TokenFetchers
        // are never null.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideAuthCookieProvider());
    }
}
