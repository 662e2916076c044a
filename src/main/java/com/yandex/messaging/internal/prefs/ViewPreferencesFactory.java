package com.yandex.messaging.internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for the per-profile view preferences. Each get call reruns the identity-key
 * migration and wraps the result for the main looper.
 */
public final class ViewPreferencesFactory implements Factory {
    private final Provider contextProvider;
    private final Provider profileIdProvider;

    private ViewPreferencesFactory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.profileIdProvider = provider2;
    }

    public static ViewPreferencesFactory create(Provider provider, Provider provider2) {
        return new ViewPreferencesFactory(provider, provider2);
    }

    public static SharedPreferences provideViewPreferences(Context context, String str) {
        return Preconditions.checkNotNullFromProvides(PreferencesModule.provideViewPreferences(context, str));
    }

    @Override
    public SharedPreferences get() {
        return provideViewPreferences((Context) this.contextProvider.get(), (String) this.profileIdProvider.get());
    }
}
