package com.yandex.messaging.internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for the fixed "veltevan_preferences" file, which is shared across profiles
 * because no profile id goes into its name.
 */
public final class VeltevanPreferencesFactory implements Factory {
    private final Provider contextProvider;

    private VeltevanPreferencesFactory(Provider provider) {
        this.contextProvider = provider;
    }

    public static VeltevanPreferencesFactory create(Provider provider) {
        return new VeltevanPreferencesFactory(provider);
    }

    public static SharedPreferences provideVeltevanPreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(PreferencesModule.provideVeltevanPreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return provideVeltevanPreferences((Context) this.contextProvider.get());
    }
}
