/*
 * Dagger factory for the UiLanguage, read from SlothDependenciesModule through
 * provideUiLanguageProvider. The constructor only stores the module, and get defers to the static
 * method, so callers that already hold a module can skip the factory object.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.ui.lang.UiLanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LangProviderFactory implements Factory<UiLanguage> {
    private final SlothDependenciesModule module;

    public LangProviderFactory(SlothDependenciesModule slothDependenciesModule) {
        this.module = slothDependenciesModule;
    }

    @Override
    public UiLanguage get() {
        return provideUiLanguageProvider(this.module);
    }

    public static LangProviderFactory create(SlothDependenciesModule slothDependenciesModule) {
        return new LangProviderFactory(slothDependenciesModule);
    }

    public static UiLanguage provideUiLanguageProvider(SlothDependenciesModule slothDependenciesModule) {
        // Throws NullPointerException when the module yields null.
        return Preconditions.checkNotNullFromProvides(slothDependenciesModule.provideUiLanguageProvider());
    }
}
