/*
 * Builds a CallSettings for Dagger from two SharedPreferences instances, veltevanPreferences and
 * viewPreferences. get() resolves both providers and passes them through provideCachePrefs to the
 * constructor. Nothing is cached, so each call returns a new CallSettings.
 */
package app.organization;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrefsFactory implements Factory<CallSettings> {
    private final Provider<SharedPreferences> veltevanPreferencesProvider;

    private final Provider<SharedPreferences> viewPreferencesProvider;

    private PrefsFactory(Provider<SharedPreferences> veltevanPreferencesProvider,
            Provider<SharedPreferences> viewPreferencesProvider) {
        this.veltevanPreferencesProvider = veltevanPreferencesProvider;
        this.viewPreferencesProvider = viewPreferencesProvider;
    }

    public static PrefsFactory create(
            Provider<SharedPreferences> veltevanPreferencesProvider,
            Provider<SharedPreferences> viewPreferencesProvider) {
        return new PrefsFactory(veltevanPreferencesProvider, viewPreferencesProvider);
    }

    /**
     * Both parameters share the type SharedPreferences, so the compiler cannot catch a swap; the
     * first goes to the constructor as veltevanPreferences and the second as viewPreferences.
     */
    public static CallSettings provideCachePrefs(SharedPreferences veltevanPreferences,
            SharedPreferences viewPreferences) {
        return new CallSettings(veltevanPreferences, viewPreferences);
    }

    @Override
    public CallSettings get() {
        return provideCachePrefs(veltevanPreferencesProvider.get(), viewPreferencesProvider.get());
    }
}
