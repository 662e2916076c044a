/*
 * Each get() asks the stored module again, so the delegate reflects whatever the module holds at
 * call time.
 */
package com.yandex.messaging.sdk;

import com.yandex.messaging.MessagingDelegate;

import dagger.internal.Factory;

/**
 * Dagger factory for MessagingDelegate, read from the module's optional messaging delegate.
 */
public final class ChatFactory implements Factory<MessagingDelegate> {
    private final MessengerSdkModule module;

    private ChatFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static ChatFactory create(MessengerSdkModule messengerSdkModule) {
        return new ChatFactory(messengerSdkModule);
    }

    public static MessagingDelegate provideChat(MessengerSdkModule messengerSdkModule) {
        // No null check is applied, so a null delegate from the module reaches the injection site
        // unchanged.
        return messengerSdkModule.getOptionalMessagingDelegate();
    }

    @Override
    public MessagingDelegate get() {
        return provideChat(module);
    }
}
