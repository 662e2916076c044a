package com.yandex.passport.sloth.ui;

import app.state3.g_2;

import dagger.Provides;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger module providing the status holder; each call returns a fresh instance.
 */
public final class SlothUiProvidesModule {

    @NotNull
    @Provides
    public final g_2 provideStatusHolder() {
        return new h4.b_2();
    }
}
