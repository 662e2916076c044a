/*
 * Dagger factory that turns the web card perform configuration into the general
 * SlothPerformConfiguration. get() pulls a WebCardSlothPerformConfiguration from the provider held
 * in viewModelFactoryProvider. It then passes that value through
 * WebCardSlothModule.provideDependencies.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebCardSlothSdkFactory implements Factory<SlothPerformConfiguration> {
    private final WebCardSlothModule module;
    private final Provider<WebCardSlothPerformConfiguration> viewModelFactoryProvider;

    public WebCardSlothSdkFactory(WebCardSlothModule webCardSlothModule, Provider<WebCardSlothPerformConfiguration> provider) {
        this.module = webCardSlothModule;
        this.viewModelFactoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public SlothPerformConfiguration get() {
        return provideSlothDependencies(this.module, this.viewModelFactoryProvider.get());
    }

    public static WebCardSlothSdkFactory create(WebCardSlothModule webCardSlothModule, Provider<WebCardSlothPerformConfiguration> provider) {
        return new WebCardSlothSdkFactory(webCardSlothModule, provider);
    }

    /**
     * Returns the perform configuration produced by provideDependencies; a null from the module
     * throws instead of being injected.
     */
    public static SlothPerformConfiguration provideSlothDependencies(WebCardSlothModule webCardSlothModule, WebCardSlothPerformConfiguration webCardSlothPerformConfiguration) {
        return Preconditions.checkNotNullFromProvides(webCardSlothModule.provideDependencies(webCardSlothPerformConfiguration));
    }
}
