/*
 * Dagger factory that builds a new WebCardPresenter on each get() from three providers: a
 * SlothDependenciesFactory2, an ActivityUiHandler and SlothLayoutDependencies. Nothing is cached,
 * so every call pulls values from the providers again and constructs a separate presenter.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.ui.sloth.ActivityUiHandler;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory2;
import com.yandex.passport.sloth.ui.dependencies.SlothLayoutDependencies;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCardPresenterFactory implements Factory<WebCardPresenter> {
    private final Provider<SlothDependenciesFactory2> controllerProvider;
    private final Provider<SlothLayoutDependencies> dependenciesProvider;
    private final Provider<ActivityUiHandler> viewProvider;

    /**
     * The second argument goes to viewProvider and the third to dependenciesProvider, so parameter
     * order differs from field order. Keep create() and newInstance() in the same order when
     * changing this.
     */
    public WebCardPresenterFactory(Provider<SlothDependenciesFactory2> provider, Provider<ActivityUiHandler> provider2, Provider<SlothLayoutDependencies> provider3) {
        this.controllerProvider = provider;
        this.viewProvider = provider2;
        this.dependenciesProvider = provider3;
    }

    @Override // javax.inject.Provider
    public WebCardPresenter get() {
        // Providers are read in constructor argument order: controller, then view
        // (ActivityUiHandler), then layout dependencies.
        return newInstance(this.controllerProvider.get(), this.viewProvider.get(), this.dependenciesProvider.get());
    }

    public static WebCardPresenterFactory create(Provider<SlothDependenciesFactory2> provider, Provider<ActivityUiHandler> provider2, Provider<SlothLayoutDependencies> provider3) {
        return new WebCardPresenterFactory(provider, provider2, provider3);
    }

    public static WebCardPresenter newInstance(SlothDependenciesFactory2 slothDependenciesFactory2, ActivityUiHandler activityUiHandler, SlothLayoutDependencies slothLayoutDependencies) {
        return new WebCardPresenter(slothDependenciesFactory2, activityUiHandler, slothLayoutDependencies);
    }
}
