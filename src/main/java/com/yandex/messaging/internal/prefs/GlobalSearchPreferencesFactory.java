package com.yandex.messaging.internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that returns the per-profile global search preferences. It needs a Context
 * provider and a profile id provider, in that order.
 */
public final class GlobalSearchPreferencesFactory implements Factory {
    private final Provider contextProvider;
    private final Provider profileIdProvider;

    private GlobalSearchPreferencesFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.profileIdProvider = provider2;
    }

    public static GlobalSearchPreferencesFactory create(Provider provider, Provider provider2) {
        return new GlobalSearchPreferencesFactory(provider, provider2);
    }

    public static SharedPreferences provideGlobalSearchPreferences(Context context, String str) {
        // Dagger fails here if the provides method returns null.
        return Preconditions.checkNotNullFromProvides(PreferencesModule.provideGlobalSearchPreferences(context, str));
    }

    @Override
    public SharedPreferences get() {
        return provideGlobalSearchPreferences((Context) this.contextProvider.get(), (String) this.profileIdProvider.get());
    }
}
