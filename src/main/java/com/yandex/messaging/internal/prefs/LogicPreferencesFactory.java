package com.yandex.messaging.internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for the logic preferences. Each get call runs the migration in PreferencesModule
 * again, which is a no-op once the keys have moved.
 */
public final class LogicPreferencesFactory implements Factory {
    private final Provider contextProvider;
    private final Provider looperProvider;
    private final Provider profileIdProvider;

    private LogicPreferencesFactory(Provider provider, Provider provider2, Provider provider3) {
        this.contextProvider = provider;
        this.looperProvider = provider2;
        this.profileIdProvider = provider3;
    }

    /**
     * The providers must be given in the order context, looper, profile id, because get casts them
     * in that order.
     */
    public static LogicPreferencesFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new LogicPreferencesFactory(provider, provider2, provider3);
    }

    public static SharedPreferences provideLogicPreferences(Context context, Looper looper, String str) {
        return Preconditions.checkNotNullFromProvides(PreferencesModule.provideLogicPreferences(context, looper, str));
    }

    @Override
    public SharedPreferences get() {
        return provideLogicPreferences((Context) this.contextProvider.get(), (Looper) this.looperProvider.get(), (String) this.profileIdProvider.get());
    }
}
