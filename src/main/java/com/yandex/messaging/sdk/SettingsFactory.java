/*
 * Dagger factory that supplies the IdentityProvider held by MessengerSdkModule, read from the
 * stored module on every get().
 */
package com.yandex.messaging.sdk;

import identity.IdentityProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<IdentityProvider> {
    private final MessengerSdkModule module;

    private SettingsFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static SettingsFactory create(MessengerSdkModule messengerSdkModule) {
        return new SettingsFactory(messengerSdkModule);
    }

    public static IdentityProvider provideSettingsStore(MessengerSdkModule messengerSdkModule) {
        // A null provider throws a NullPointerException here, so the IdentityProvider binding is
        // never injected as null.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getIdentityProvider());
    }

    @Override
    public IdentityProvider get() {
        return provideSettingsStore(module);
    }
}
