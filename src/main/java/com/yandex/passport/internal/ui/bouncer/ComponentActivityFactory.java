/*
 * Provides the bouncer's activity typed as androidx ComponentActivity, taken from BouncerModule;
 * WishSourceFactory needs this type. get() calls the static provideComponentActivity each time,
 * which rejects a null result with NullPointerException.
 */
package com.yandex.passport.internal.ui.bouncer;

import androidx.activity.ComponentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComponentActivityFactory implements Factory<ComponentActivity> {
    private final BouncerModule module;

    public ComponentActivityFactory(BouncerModule module) {
        this.module = module;
    }

    public static ComponentActivityFactory create(BouncerModule module) {
        return new ComponentActivityFactory(module);
    }

    public static ComponentActivity provideComponentActivity(BouncerModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideComponentActivity());
    }

    @Override // javax.inject.Provider
    public ComponentActivity get() {
        return provideComponentActivity(this.module);
    }
}
