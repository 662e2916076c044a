/*
 * Asks a MessengerModule instance for an ItemSource built from the application context; a null
 * result throws.
 */
package com.lanvivan.messenger;

import android.content.Context;

import app.alice.sdk.ItemSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessengerContextFactory implements Factory {
    public static ItemSource provideMessengerContext(MessengerModule instance,
                                                     Context application) {
        return Preconditions.checkNotNullFromProvides(instance.provideHostLogsProvider(application));
    }
}
