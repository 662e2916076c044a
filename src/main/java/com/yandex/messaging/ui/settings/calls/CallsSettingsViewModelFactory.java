/*
 * Dagger factory for CallsSettingsViewModel. create wraps a single provider, get asks that
 * provider for a CallSettings on every call and casts it, and newInstance builds the view model
 * from a CallSettings the caller already holds.
 */
package com.yandex.messaging.ui.settings.calls;

import app.organization.CallSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallsSettingsViewModelFactory implements Factory {
    private final Provider callSettingsProvider;

    private CallsSettingsViewModelFactory(Provider provider) {
        this.callSettingsProvider = provider;
    }

    public static CallsSettingsViewModelFactory create(Provider provider) {
        return new CallsSettingsViewModelFactory(provider);
    }

    public static CallsSettingsViewModel newInstance(CallSettings callSettings) {
        return new CallsSettingsViewModel(callSettings);
    }

    @Override
    public CallsSettingsViewModel get() {
        return newInstance((CallSettings) this.callSettingsProvider.get());
    }
}
