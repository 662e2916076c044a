/*
 * Exposes both a provider-backed get() and a static builder, so the same construction works inside
 * or outside the Dagger graph; the wrapped SharedPreferences is whatever the injected provider
 * returns.
 */
package app.common;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory wrapping the injected SharedPreferences in a new VeltevanPreferences per get().
 */
public final class PreferencesStoreFactory implements Factory<VeltevanPreferences> {
    private final Provider<SharedPreferences> preferencesProvider;

    private PreferencesStoreFactory(Provider<SharedPreferences> provider) {
        this.preferencesProvider = provider;
    }

    public static PreferencesStoreFactory create(Provider<SharedPreferences> provider) {
        return new PreferencesStoreFactory(provider);
    }

    public static VeltevanPreferences newPreferencesStore(SharedPreferences sharedPreferences) {
        return new VeltevanPreferences(sharedPreferences);
    }

    @Override // javax.inject.Provider
    public VeltevanPreferences get() {
        // The provider is read again on each call, and nothing is kept between calls.
        return newPreferencesStore(this.preferencesProvider.get());
    }
}
