/*
 * Dagger factory that turns a SharedPreferences provider into GalvoToSettingsViewModel objects.
 * create() wraps the provider, and get() pulls the preferences from it and passes them to
 * newInstance(), which calls the constructor directly.
 */
package app.storage.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a GalvoToSettingsViewModel from SharedPreferences, despite the class name. A new one
 * is made on every get().
 */
public final class PreferenceStoreFactory implements Factory<GalvoToSettingsViewModel> {
    private final Provider<SharedPreferences> preferencesProvider;

    private PreferenceStoreFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static PreferenceStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new PreferenceStoreFactory(preferencesProvider);
    }

    /**
     * Callable on its own with any SharedPreferences. Unlike the module-backed factories in this
     * package, it puts no null check on the result.
     */
    public static GalvoToSettingsViewModel newInstance(SharedPreferences preferences) {
        return new GalvoToSettingsViewModel(preferences);
    }

    @Override
    public GalvoToSettingsViewModel get() {
        return newInstance(preferencesProvider.get());
    }
}
