/*
 * Builds SlothComponentProvider objects for dependency injection. Each get() gathers five
 * collaborators from providers and passes them straight to the constructor. The field names are
 * unrelated to the types they hold, so go by the type noted on each field. All five types differ,
 * so passing arguments in the wrong order would not compile.
 */
package com.yandex.passport.internal.ui.bouncer.sloth;

import com.yandex.passport.internal.properties.PassportPropertiesImpl;
import com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactory;
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlothRootFactory implements Factory<SlothComponentProvider> {
    /**
     * Supplies PassportPropertiesImpl, the fifth argument.
     */
    private final Provider<PassportPropertiesImpl> dependenciesProvider;
    /**
     * Supplies SlothSettingsImpl, the second argument.
     */
    private final Provider<SlothSettingsImpl> interactorProvider;
    /**
     * Supplies BouncerSlothWishConsumer, the third argument.
     */
    private final Provider<BouncerSlothWishConsumer> propertiesProvider;
    /**
     * Supplies SlothWebViewSettings, the fourth argument.
     */
    private final Provider<SlothWebViewSettings> routerProvider;
    /**
     * Supplies SlothUiDependenciesFactory, the first argument.
     */
    private final Provider<SlothUiDependenciesFactory> stateProvider;

    /**
     * Constructor order is SlothUiDependenciesFactory, SlothSettingsImpl, BouncerSlothWishConsumer,
     * SlothWebViewSettings, PassportPropertiesImpl; create() and newInstance use the same order.
     */
    public SlothRootFactory(Provider<SlothUiDependenciesFactory> provider, Provider<SlothSettingsImpl> provider2, Provider<BouncerSlothWishConsumer> provider3, Provider<SlothWebViewSettings> provider4, Provider<PassportPropertiesImpl> provider5) {
        this.stateProvider = provider;
        this.interactorProvider = provider2;
        this.propertiesProvider = provider3;
        this.routerProvider = provider4;
        this.dependenciesProvider = provider5;
    }

    public static SlothRootFactory create(Provider<SlothUiDependenciesFactory> provider, Provider<SlothSettingsImpl> provider2, Provider<BouncerSlothWishConsumer> provider3, Provider<SlothWebViewSettings> provider4, Provider<PassportPropertiesImpl> provider5) {
        return new SlothRootFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static SlothComponentProvider newInstance(SlothUiDependenciesFactory slothDependenciesFactory3, SlothSettingsImpl slothSettingsImpl, BouncerSlothWishConsumer bouncerSlothWishConsumer, SlothWebViewSettings slothWebViewSettings, PassportPropertiesImpl passportPropertiesImpl) {
        return new SlothComponentProvider(slothDependenciesFactory3, slothSettingsImpl, bouncerSlothWishConsumer, slothWebViewSettings, passportPropertiesImpl);
    }

    @Override // javax.inject.Provider
    public SlothComponentProvider get() {
        // Providers are read in constructor order, from stateProvider first to
        // dependenciesProvider last, and each call builds a new SlothComponentProvider.
        return newInstance(this.stateProvider.get(), this.interactorProvider.get(), this.propertiesProvider.get(), this.routerProvider.get(), this.dependenciesProvider.get());
    }
}
