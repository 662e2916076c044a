/*
 * Obtains a MessageListener from a MessengerModule instance, given the MessengerFacade that
 * MessengerSdkFactory returns and a SessionManager; a null result throws.
 */
package com.lanvivan.messenger;

import auth.SessionManager;

import com.yandex.messaging.MessageListener;
import com.yandex.messaging.sdk.MessengerFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessengerClientFactory implements Factory {
    public static MessageListener provideClient(MessengerModule instance,
                                    MessengerFacade sdk, SessionManager sessionManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideAccountProvider(sdk, sessionManager));
    }
}
