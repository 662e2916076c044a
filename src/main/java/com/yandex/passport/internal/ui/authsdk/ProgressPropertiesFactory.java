/*
 * Dagger factory that supplies ProgressPropertiesImpl from an AuthSdkActivityModule. get and the
 * static provideProgressProperties both delegate to the module, and checkNotNullFromProvides
 * rejects a null result.
 */
package com.yandex.passport.internal.ui.authsdk;

import com.yandex.passport.internal.properties.ProgressPropertiesImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressPropertiesFactory implements Factory<ProgressPropertiesImpl> {
    private final AuthSdkActivityModule module;

    public ProgressPropertiesFactory(AuthSdkActivityModule module) {
        this.module = module;
    }

    @Override
    public ProgressPropertiesImpl get() {
        return provideProgressProperties(module);
    }

    public static ProgressPropertiesFactory create(AuthSdkActivityModule module) {
        return new ProgressPropertiesFactory(module);
    }

    public static ProgressPropertiesImpl provideProgressProperties(AuthSdkActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideProgressProperties());
    }
}
