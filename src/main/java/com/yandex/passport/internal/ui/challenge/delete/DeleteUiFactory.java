/*
 * Dagger factory for DeleteChallengeComponentProvider, which DeleteSlothUiFactory then wraps in a
 * DeleteChallengeSlab. It stores four providers. Each get() pulls one value from each and
 * constructs a new DeleteChallengeComponentProvider through newInstance. The web view settings
 * come from the type that DeleteSlothDependenciesFactory produces.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.ui.bouncer.sloth.SlothSettingsImpl;
import com.yandex.passport.internal.ui.sloth.ActivityUiHandler;
import com.yandex.passport.internal.ui.sloth.SlothUiDependenciesFactory;
import com.yandex.passport.sloth.ui.dependencies.SlothWebViewSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Field names do not match their types: ui holds SlothUiDependenciesFactory, screen holds
 * SlothSettingsImpl and view holds ActivityUiHandler. The argument order follows the constructor.
 */
public final class DeleteUiFactory implements Factory {
   private final Provider ui;
   private final Provider screen;
   private final Provider view;
   private final Provider dependencies;

    /**
     * The providers are only stored here; nothing is resolved until get(), so building the factory
     * does not build any dependency.
     */
    public DeleteUiFactory(Provider<SlothUiDependenciesFactory> slothDependenciesFactory3Provider, Provider<SlothSettingsImpl> slothSettingsImplProvider, Provider<ActivityUiHandler> uiHandlerProvider, Provider<SlothWebViewSettings> dependenciesProvider) {
        this.ui = slothDependenciesFactory3Provider;
        this.screen = slothSettingsImplProvider;
        this.view = uiHandlerProvider;
        this.dependencies = dependenciesProvider;
    }

    public static DeleteUiFactory create(Provider<SlothUiDependenciesFactory> slothDependenciesFactory3Provider, Provider<SlothSettingsImpl> slothSettingsImplProvider, Provider<ActivityUiHandler> uiHandlerProvider, Provider<SlothWebViewSettings> dependenciesProvider) {
        return new DeleteUiFactory(slothDependenciesFactory3Provider, slothSettingsImplProvider, uiHandlerProvider, dependenciesProvider);
    }

    public static DeleteChallengeComponentProvider newInstance(SlothUiDependenciesFactory slothDependenciesFactory3, SlothSettingsImpl slothSettingsImpl, ActivityUiHandler uiHandler, SlothWebViewSettings dependencies) {
        return new DeleteChallengeComponentProvider(slothDependenciesFactory3, slothSettingsImpl, uiHandler, dependencies);
    }

    @Override
    public DeleteChallengeComponentProvider get() {
        // Each provider is queried once per call and cast to the constructor's parameter type. A
        // binding of the wrong type fails here with ClassCastException.
        return newInstance((SlothUiDependenciesFactory)this.ui.get(), (SlothSettingsImpl)this.screen.get(), (ActivityUiHandler)this.view.get(), (SlothWebViewSettings)this.dependencies.get());
    }
}
