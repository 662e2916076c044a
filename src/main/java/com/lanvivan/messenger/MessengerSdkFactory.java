/*
 * Asks a MessengerModule instance for a MessengerFacade built from the application context, and
 * throws on null.
 */
package com.lanvivan.messenger;

import android.content.Context;

import com.yandex.messaging.sdk.MessengerFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessengerSdkFactory implements Factory {
    public static MessengerFacade provideSdk(MessengerModule instance, Context application) {
        return Preconditions.checkNotNullFromProvides(instance.provideMessengerSdk(application));
    }
}
