/*
 * Builds SessionExtras through a MessengerModule instance from the PropertySource and ItemSource
 * that the environment-info and context factories return; a null result throws.
 */
package com.lanvivan.messenger;

import app.alice.sdk.ItemSource;
import app.alice.sdk.PropertySource;
import app.alice.sdk.SessionExtras;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MessengerRepositoryFactory implements Factory {
    public static SessionExtras provideRepository(MessengerModule instance,
                                                  PropertySource environment, ItemSource context) {
        return Preconditions.checkNotNullFromProvides(instance.provideMessengerEnvironment(environment, context));
    }
}
