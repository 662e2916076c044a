/*
 * Produces SlothUrlChecker objects from an AuthUrlMatcher and a FlagsProvider, fetching both from
 * their providers on each get and passing the matcher first.
 */
package com.yandex.passport.sloth.url;

import com.yandex.passport.sloth.dependencies.FlagsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothUrlCheckerFactory implements Factory<SlothUrlChecker> {
    /**
     * Supplies the AuthUrlMatcher.
     */
    private final Provider<AuthUrlMatcher> configProvider;
    /**
     * Supplies the FlagsProvider.
     */
    private final Provider<FlagsProvider> dependenciesProvider;

    public SlothUrlCheckerFactory(Provider<AuthUrlMatcher> provider, Provider<FlagsProvider> provider2) {
        this.configProvider = provider;
        this.dependenciesProvider = provider2;
    }

    @Override // javax.inject.Provider
    public SlothUrlChecker get() {
        // A new checker is built on every call; any sharing comes only from what the two providers
        // return.
        return newInstance(this.configProvider.get(), this.dependenciesProvider.get());
    }

    public static SlothUrlCheckerFactory create(Provider<AuthUrlMatcher> provider, Provider<FlagsProvider> provider2) {
        return new SlothUrlCheckerFactory(provider, provider2);
    }

    public static SlothUrlChecker newInstance(AuthUrlMatcher authUrlMatcher, FlagsProvider flagsProvider) {
        return new SlothUrlChecker(authUrlMatcher, flagsProvider);
    }
}
