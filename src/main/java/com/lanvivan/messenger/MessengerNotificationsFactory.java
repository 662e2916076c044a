/*
 * Obtains a MessagingDelegate from a MessengerModule instance, built from an FcmTokenManager; a
 * null result throws.
 */
package com.lanvivan.messenger;

import com.lanvivan.utils.push.FcmTokenManager;
import com.yandex.messaging.MessagingDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessengerNotificationsFactory implements Factory {
    public static MessagingDelegate provideNotifications(MessengerModule instance,
                                           FcmTokenManager provideTokenProvider) {
        return Preconditions.checkNotNullFromProvides(instance.providePushTokenProvider(provideTokenProvider));
    }
}
