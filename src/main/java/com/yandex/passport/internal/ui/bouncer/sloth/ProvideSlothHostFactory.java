/*
 * Obtains the BackendApi from the module's provideSlothSettings, which is given the
 * AuthUrlProvider.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.internal.sloth.AuthUrlProvider;
import com.yandex.passport.sloth.dependencies.BackendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSlothHostFactory implements Factory<BackendApi> {
    public static BackendApi provideSlothHost(BouncerSlothModule bouncerSlothModule, AuthUrlProvider authUrlProvider) {
        // A null from the module raises NullPointerException here instead of reaching callers.
        return Preconditions.checkNotNullFromProvides(bouncerSlothModule.provideSlothSettings(authUrlProvider));
    }
}
