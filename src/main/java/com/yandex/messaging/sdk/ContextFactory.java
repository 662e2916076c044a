/*
 * Dagger factory that exposes the module's Context as a binding, re-reading it from the stored
 * module on each get().
 */
package com.yandex.messaging.sdk;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final MessengerSdkModule module;

    private ContextFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static ContextFactory create(MessengerSdkModule messengerSdkModule) {
        return new ContextFactory(messengerSdkModule);
    }

    public static Context provideContext(MessengerSdkModule messengerSdkModule) {
        // A null Context from the module makes this throw, so a Context injected through this
        // factory is never null.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getContext());
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
