/*
 * Stateless module whose provideClient constructs a new Client on every call; callers reach it
 * through INSTANCE because the constructor is private.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.Provides;

import org.jetbrains.annotations.NotNull;

public final class CommunicationModule {

    public static final CommunicationModule INSTANCE = new CommunicationModule();

    private CommunicationModule() {
    }

    @Provides
    @NotNull
    public final Client provideClient() {
        return new Client();
    }
}
