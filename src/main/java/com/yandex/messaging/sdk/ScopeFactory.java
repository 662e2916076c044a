/*
 * Dagger factory that exposes the module's HostProvider, asking the stored MessengerSdkModule for
 * it on each get().
 */
package com.yandex.messaging.sdk;

import messenger.hosts.HostProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScopeFactory implements Factory<HostProvider> {
    private final MessengerSdkModule module;

    private ScopeFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static ScopeFactory create(MessengerSdkModule messengerSdkModule) {
        return new ScopeFactory(messengerSdkModule);
    }

    public static HostProvider provideScope(MessengerSdkModule messengerSdkModule) {
        // A null HostProvider throws here, so consumers of this binding never receive null.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getHostProvider());
    }

    @Override
    public HostProvider get() {
        return provideScope(module);
    }
}
