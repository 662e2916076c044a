/*
 * Input-free Dagger factory for the IntentProvider that shares one lazily created instance; each
 * get() delegates to IsolatedModule.provideDefaultReturnIntentProvider.
 */
package com.yandex.messaging.isolated;

import app.navigation3.IntentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionStoreFactory implements Factory<IntentProvider> {

    private static final class InstanceHolder {
        static final SessionStoreFactory INSTANCE = new SessionStoreFactory();
    }

    public static SessionStoreFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IntentProvider provideSessionStore() {
        // A null IntentProvider from the module is rejected with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(IsolatedModule.INSTANCE.provideDefaultReturnIntentProvider());
    }

    @Override
    public IntentProvider get() {
        return provideSessionStore();
    }
}
