/*
 * Dagger factory that serves the module's chat notification action as NotificationAction, querying
 * the module held since create() on every get().
 */
package com.yandex.messaging.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentFactory implements Factory<NotificationAction> {
    private final MessengerSdkModule module;

    private ComponentFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static ComponentFactory create(MessengerSdkModule messengerSdkModule) {
        return new ComponentFactory(messengerSdkModule);
    }

    public static NotificationAction provideComponent(MessengerSdkModule messengerSdkModule) {
        // A null action from the module triggers a NullPointerException here instead of a null
        // injection.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getChatNotificationAction());
    }

    @Override
    public NotificationAction get() {
        return provideComponent(module);
    }
}
