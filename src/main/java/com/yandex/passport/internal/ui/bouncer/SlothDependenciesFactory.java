/*
 * Produces SlothWebViewSettings from LoginProperties. get() pulls LoginProperties from its
 * provider, then the static provideSlothDependencies asks BouncerModule.provideSlothUiDependencies
 * for the settings and rejects null with NullPointerException. Nothing is cached, so each call
 * reflects the properties returned at that moment.
 */
package com.yandex.passport.internal.ui.bouncer;

import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlothDependenciesFactory implements Factory<SlothWebViewSettings> {
    /**
     * Must return LoginProperties; get() casts the raw Provider's result, so another type fails
     * there.
     */
    private final Provider propertiesProvider;
    private final BouncerModule module;

    public SlothDependenciesFactory(BouncerModule module, Provider propertiesProvider) {
        this.module = module;
        this.propertiesProvider = propertiesProvider;
    }

    public static SlothDependenciesFactory create(BouncerModule module, Provider propertiesProvider) {
        return new SlothDependenciesFactory(module, propertiesProvider);
    }

    public static SlothWebViewSettings provideSlothDependencies(BouncerModule module, LoginProperties loginProperties) {
        return Preconditions.checkNotNullFromProvides(module.provideSlothUiDependencies(loginProperties));
    }

    @Override // javax.inject.Provider
    public SlothWebViewSettings get() {
        return provideSlothDependencies(this.module, (LoginProperties) this.propertiesProvider.get());
    }
}
