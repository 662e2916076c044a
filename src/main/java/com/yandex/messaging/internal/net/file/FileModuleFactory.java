/*
 * Dagger factory for the backoff policy. Each get asks FileNetworkModule's shared instance for a
 * new ExponentialBackoff and checks that the result is not null.
 */
package com.yandex.messaging.internal.net.file;

import backoff.BackoffPolicy2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileModuleFactory implements Factory<BackoffPolicy2> {
    public static BackoffPolicy2 provideInstance() {
        return Preconditions.checkNotNullFromProvides(FileNetworkModule.INSTANCE.provideClient());
    }

    @Override
    public BackoffPolicy2 get() {
        return provideInstance();
    }
}
