/*
 * Dagger factory that exposes the module's UriHandler, reading it from the MessengerSdkModule
 * fixed at create() each time get() runs.
 */
package com.yandex.messaging.sdk;

import app.uri.UriHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactory implements Factory<UriHandler> {
    private final MessengerSdkModule module;

    private ProviderFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static ProviderFactory create(MessengerSdkModule messengerSdkModule) {
        return new ProviderFactory(messengerSdkModule);
    }

    public static UriHandler provideHandler(MessengerSdkModule messengerSdkModule) {
        // A null handler throws here, so the UriHandler binding from this factory is never null.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getUriHandler());
    }

    @Override
    public UriHandler get() {
        return provideHandler(module);
    }
}
