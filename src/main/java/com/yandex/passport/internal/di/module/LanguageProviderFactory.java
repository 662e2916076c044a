/*
 * Resolves a UiLanguage by passing a LanguageSource to CommonModule.provideUiLanguageProvider.
 * get() resolves that source and delegates to the static provideUiLanguage, which null-checks the
 * module's result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.ui.lang.UiLanguage;
import com.yandex.passport.internal.ui.lang.LanguageSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LanguageProviderFactory implements Factory<UiLanguage> {
    private final CommonModule appModule;
    /**
     * Holds the LanguageSource provider, the sole input the module method reads.
     */
    private final Provider<LanguageSource> uiLanguageSource;

    public LanguageProviderFactory(CommonModule commonModule, Provider<LanguageSource> provider) {
        this.appModule = commonModule;
        this.uiLanguageSource = provider;
    }

    public static LanguageProviderFactory create(CommonModule commonModule, Provider<LanguageSource> provider) {
        return new LanguageProviderFactory(commonModule, provider);
    }

    public static UiLanguage provideUiLanguage(CommonModule commonModule, LanguageSource languageSource) {
        // A null UiLanguage from the module makes checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(commonModule.provideUiLanguageProvider(languageSource));
    }

    @Override // javax.inject.Provider
    public UiLanguage get() {
        // The language source is resolved on each call, so every get() asks the module again.
        return provideUiLanguage(this.appModule, this.uiLanguageSource.get());
    }
}
