/*
 * Resolves the AppTheme from LoginProperties through BouncerModule: get() pulls the current
 * LoginProperties from its provider, then passes them to the static provideAppTheme, which asks
 * the module for the theme and rejects null with NullPointerException.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.common.ui.AppTheme;
import com.yandex.passport.internal.properties.LoginProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppThemeFactory implements Factory<AppTheme> {
    /**
     * Expected to yield LoginProperties; get() casts the raw Provider's result, so any other type
     * fails there with ClassCastException.
     */
    private final Provider loginPropertiesProvider;
    private final BouncerModule module;

    public AppThemeFactory(BouncerModule module, Provider loginPropertiesProvider) {
        this.module = module;
        this.loginPropertiesProvider = loginPropertiesProvider;
    }

    public static AppThemeFactory create(BouncerModule module, Provider loginPropertiesProvider) {
        return new AppThemeFactory(module, loginPropertiesProvider);
    }

    public static AppTheme provideAppTheme(BouncerModule module, LoginProperties loginProperties) {
        return Preconditions.checkNotNullFromProvides(module.provideAppTheme(loginProperties));
    }

    @Override // javax.inject.Provider
    public AppTheme get() {
        // LoginProperties is fetched again on every get(); no theme is cached here.
        return provideAppTheme(this.module, (LoginProperties) this.loginPropertiesProvider.get());
    }
}
