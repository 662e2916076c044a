/*
 * Obtains the SlothWishConsumer by passing a BouncerSlothWishConsumer to the module's
 * provideWishHandler.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSlothUiDependencyFactory implements Factory<SlothWishConsumer> {
    public static SlothWishConsumer provideSlothUiDependency(BouncerSlothModule bouncerSlothModule, BouncerSlothWishConsumer bouncerSlothWishConsumer) {
        // A null from the module throws NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(bouncerSlothModule.provideWishHandler(bouncerSlothWishConsumer));
    }
}
