/*
 * Exposes a static hook that obtains the SlothRequest from BouncerSlothModule.provideSlothVariant
 * for the given PresenterDeps.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.sloth.data.SlothRequest;
import com.yandex.passport.sloth.ui.PresenterDeps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSlothDataFactory implements Factory<SlothRequest> {
    public static SlothRequest provideSlothData(BouncerSlothModule bouncerSlothModule, PresenterDeps presenterDeps) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(bouncerSlothModule.provideSlothVariant(presenterDeps));
    }
}
