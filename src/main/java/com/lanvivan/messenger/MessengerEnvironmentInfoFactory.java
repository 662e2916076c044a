/*
 * Returns the MessengerModule instance's PropertySource, and throws on null.
 */
package com.lanvivan.messenger;

import app.alice.sdk.PropertySource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessengerEnvironmentInfoFactory implements Factory {
    public static PropertySource provideEnvironmentInfo(MessengerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideEnvironmentInfoProvider());
    }
}
