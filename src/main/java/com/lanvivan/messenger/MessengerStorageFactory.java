/*
 * Obtains a UriHandler for the given context from a MessengerModule instance; a null result
 * throws.
 */
package com.lanvivan.messenger;

import android.content.Context;

import app.uri.UriHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessengerStorageFactory implements Factory {
    public static UriHandler provideStorage(MessengerModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideUriHandler(context));
    }
}
