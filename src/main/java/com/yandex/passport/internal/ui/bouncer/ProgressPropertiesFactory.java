/*
 * Supplies the concrete ProgressPropertiesImpl from BouncerModule, the type
 * BouncerPresenterFactory takes. Every get() asks the module again through
 * provideProgressProperties, and a null result throws NullPointerException.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.properties.ProgressPropertiesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressPropertiesFactory implements Factory<ProgressPropertiesImpl> {
    private final BouncerModule module;

    public ProgressPropertiesFactory(BouncerModule module) {
        this.module = module;
    }

    public static ProgressPropertiesFactory create(BouncerModule module) {
        return new ProgressPropertiesFactory(module);
    }

    public static ProgressPropertiesImpl provideProgressProperties(BouncerModule module) {
        // Uses the module's no-argument provider, unlike ProgressPropertiesModule, which derives a
        // ProgressProperties from LoginProperties.
        return Preconditions.checkNotNullFromProvides(module.provideProgressProperties());
    }

    @Override // javax.inject.Provider
    public ProgressPropertiesImpl get() {
        return provideProgressProperties(this.module);
    }
}
