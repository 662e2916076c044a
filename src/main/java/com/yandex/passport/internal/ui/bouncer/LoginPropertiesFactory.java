/*
 * Hands out the LoginProperties held by BouncerModule, the type AppThemeFactory and
 * SlothDependenciesFactory take as input. Each get() goes back to the module through
 * provideLoginProperties; a null value throws NullPointerException instead of reaching those
 * consumers.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.properties.LoginProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPropertiesFactory implements Factory<LoginProperties> {
    private final BouncerModule module;

    public LoginPropertiesFactory(BouncerModule module) {
        this.module = module;
    }

    public static LoginPropertiesFactory create(BouncerModule module) {
        return new LoginPropertiesFactory(module);
    }

    public static LoginProperties provideLoginProperties(BouncerModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideLoginProperties());
    }

    @Override // javax.inject.Provider
    public LoginProperties get() {
        return provideLoginProperties(this.module);
    }
}
