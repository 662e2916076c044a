/*
 * Obtains the StringRepository from the module's provideStringResources, which receives the
 * SlothStringRepository; a null result is rejected.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.internal.ui.sloth.SlothStringRepository;
import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideSlothStringsFactory implements Factory<StringRepository> {
    public static StringRepository provideSlothStrings(BouncerSlothModule bouncerSlothModule, SlothStringRepository slothStringRepository) {
        // The null check throws NullPointerException, so a missing repository fails at injection
        // time rather than later.
        return Preconditions.checkNotNullFromProvides(bouncerSlothModule.provideStringResources(slothStringRepository));
    }
}
