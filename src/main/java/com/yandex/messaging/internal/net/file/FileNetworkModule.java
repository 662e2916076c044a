/*
 * Dagger module held as one shared instance behind a private constructor. Its provider method
 * returns a fresh ExponentialBackoff as the backoff policy on every call.
 */
package com.yandex.messaging.internal.net.file;

import backoff.BackoffPolicy2;
import backoff.ExponentialBackoff;

import dagger.Provides;

import org.jetbrains.annotations.NotNull;

public final class FileNetworkModule {
    public static final FileNetworkModule INSTANCE = new FileNetworkModule();

    private FileNetworkModule() {
    }

    @Provides
    @NotNull
    public final BackoffPolicy2 provideClient() {
        return new ExponentialBackoff();
    }
}
