/*
 * Hands Dagger the DeferredTaskRunner.INSTANCE object from MessengerModule through one shared
 * factory instance.
 */
package com.yandex.messaging;

import com.yandex.messaging.internal.authorized.notifications.DeferredTaskRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsFactory implements Factory<DeferredTaskRunner> {
    public static NotificationsFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
     * missing runner fails at injection rather than at first use.
     */
    public static DeferredTaskRunner provideNotifications() {
        return Preconditions.checkNotNullFromProvides(MessengerModule.provideNotifications());
    }

    @Override
    public DeferredTaskRunner get() {
        return provideNotifications();
    }

    private static final class InstanceHolder {
        static final NotificationsFactory INSTANCE = new NotificationsFactory();
    }
}
