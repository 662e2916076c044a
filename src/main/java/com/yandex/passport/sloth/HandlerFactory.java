/*
 * Stateless Dagger factory for CookieStore, exposed as a single lazily created instance.
 */
package com.yandex.passport.sloth;

import dagger.internal.Factory;

public final class HandlerFactory implements Factory<CookieStore> {
    private static final class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, so the instance is
         * created lazily and exactly once.
         */
        private static final HandlerFactory instance = new HandlerFactory();
    }

    @Override
    public CookieStore get() {
        // Each call returns a new CookieStore, so sharing needs a scoping wrapper.
        return createHandler();
    }

    public static HandlerFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static CookieStore createHandler() {
        return new CookieStore();
    }
}
