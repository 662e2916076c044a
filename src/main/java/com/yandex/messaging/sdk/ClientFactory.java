/*
 * Dagger factory that exposes the module's chat notification decorator as the ChatTextMapper
 * binding, reading it from the stored module on each get().
 */
package com.yandex.messaging.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<ChatTextMapper> {
    private final MessengerSdkModule module;

    private ClientFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static ClientFactory create(MessengerSdkModule messengerSdkModule) {
        return new ClientFactory(messengerSdkModule);
    }

    public static ChatTextMapper provideClient(MessengerSdkModule messengerSdkModule) {
        // checkNotNullFromProvides throws if the module returns null, so injection fails at once.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getChatNotificationDecorator());
    }

    @Override
    public ChatTextMapper get() {
        return provideClient(module);
    }
}
