/*
 * Provides AuthUrlMatcher objects through one lazily created shared factory; every get builds a
 * new matcher with no arguments.
 */
package com.yandex.passport.sloth.url;

import dagger.internal.Factory;

public final class UrlConfigFactory implements Factory<AuthUrlMatcher> {

    /**
     * The holder class delays creating the instance until getInstance is first called.
     */
    private static final class SingletonHolder {
        private static final UrlConfigFactory INSTANCE = new UrlConfigFactory();
    }

    public static UrlConfigFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override // javax.inject.Provider
    public AuthUrlMatcher get() {
        return create();
    }

    public static AuthUrlMatcher create() {
        return new AuthUrlMatcher();
    }
}
