/*
 * Hands out the BouncerActivity owned by BouncerModule; each get() asks the module again through
 * provideBouncerActivity, which throws NullPointerException instead of returning null.
 */
package com.yandex.passport.internal.ui.bouncer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BouncerActivityFactory implements Factory<BouncerActivity> {
    private final BouncerModule module;

    public BouncerActivityFactory(BouncerModule module) {
        this.module = module;
    }

    public static BouncerActivityFactory create(BouncerModule module) {
        return new BouncerActivityFactory(module);
    }

    public static BouncerActivity provideBouncerActivity(BouncerModule module) {
        // Nothing is cached here; the module decides whether the same instance comes back each
        // time.
        return Preconditions.checkNotNullFromProvides(module.provideBouncerActivity());
    }

    @Override // javax.inject.Provider
    public BouncerActivity get() {
        return provideBouncerActivity(this.module);
    }
}
