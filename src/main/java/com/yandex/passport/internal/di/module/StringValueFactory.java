/*
 * Supplies a String from CommonModule.provideAmVersion, which takes no arguments, so the factory
 * holds just the module.
 */
package com.yandex.passport.internal.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringValueFactory implements Factory<String> {
    private final CommonModule appModule;

    public StringValueFactory(CommonModule commonModule) {
        this.appModule = commonModule;
    }

    public static StringValueFactory create(CommonModule commonModule) {
        return new StringValueFactory(commonModule);
    }

    public static String provideStringValue(CommonModule commonModule) {
        // checkNotNullFromProvides throws if the module returns null, so the bound String is never
        // null.
        return Preconditions.checkNotNullFromProvides(commonModule.provideAmVersion());
    }

    @Override // javax.inject.Provider
    public String get() {
        // The module method runs again on each get().
        return provideStringValue(this.appModule);
    }
}
