/*
 * Dagger factory that exposes the module's MessagingConfiguration, the input type that
 * InternalFactory and InternalFactory2 take through their providers.
 */
package com.yandex.messaging.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggerFactory2 implements Factory<MessagingConfiguration> {
    private final MessengerSdkModule module;

    private LoggerFactory2(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static LoggerFactory2 create(MessengerSdkModule messengerSdkModule) {
        return new LoggerFactory2(messengerSdkModule);
    }

    public static MessagingConfiguration provideLogger(MessengerSdkModule messengerSdkModule) {
        // A null configuration throws here, so any injection through this factory fails at once
        // instead of passing null on.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getMessagingConfiguration());
    }

    @Override
    public MessagingConfiguration get() {
        return provideLogger(module);
    }
}
