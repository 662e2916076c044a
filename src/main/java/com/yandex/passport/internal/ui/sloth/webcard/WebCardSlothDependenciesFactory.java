/*
 * Dagger factory for the web card's SlothLayoutDependencies. Each get() reads a WebCardInput from
 * its provider and hands it, with the module, to provideSlothDependencies, which lets
 * WebCardModule.getSlothDependencies decide the result from that input.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebCardSlothDependenciesFactory implements Factory<SlothLayoutDependencies> {
    private final WebCardModule component;
    private final Provider<WebCardInput> inputParamsProvider;

    public WebCardSlothDependenciesFactory(WebCardModule webCardModule, Provider<WebCardInput> provider) {
        this.component = webCardModule;
        this.inputParamsProvider = provider;
    }

    @Override // javax.inject.Provider
    public SlothLayoutDependencies get() {
        // The input provider is queried only here, on each get(), not in the constructor.
        return provideSlothDependencies(this.component, this.inputParamsProvider.get());
    }

    public static WebCardSlothDependenciesFactory create(WebCardModule webCardModule, Provider<WebCardInput> provider) {
        return new WebCardSlothDependenciesFactory(webCardModule, provider);
    }

    /**
     * A null from getSlothDependencies throws rather than reaching injection sites.
     */
    public static SlothLayoutDependencies provideSlothDependencies(WebCardModule webCardModule, WebCardInput webCardInput) {
        return Preconditions.checkNotNullFromProvides(webCardModule.getSlothDependencies(webCardInput));
    }
}
