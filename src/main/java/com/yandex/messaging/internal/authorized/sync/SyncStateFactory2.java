/*
 * Dagger factory that builds ContactsSyncSettings, despite its name. Each get call resolves the
 * context, profile coroutine scope and shared preferences from their providers. The second
 * provider is wrapped in DoubleCheck.lazy, so its value is created only when the settings first
 * ask for it. newInstance takes dependencies that are already resolved.
 */
package com.yandex.messaging.internal.authorized.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncStateFactory2 implements Factory<ContactsSyncSettings> {
    private final Provider contextProvider;

    private final Provider lazyProvider;

    private final Provider profileProvider;

    private final Provider preferencesProvider;

    private SyncStateFactory2(Provider contextProvider, Provider lazyProvider,
            Provider profileProvider, Provider preferencesProvider) {
        this.contextProvider = contextProvider;
        this.lazyProvider = lazyProvider;
        this.profileProvider = profileProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ContactsSyncSettings get() {
        // The casts rely on create having received the providers in context, lazy, profile,
        // preferences order. A mismatch fails here with a ClassCastException.
        return newInstance((Context) this.contextProvider.get(), DoubleCheck.lazy(this.lazyProvider), (ProfileCoroutineScope) this.profileProvider.get(), (SharedPreferences) this.preferencesProvider.get());
    }

    public static SyncStateFactory2 create(Provider contextProvider,
            Provider lazyProvider, Provider profileProvider, Provider preferencesProvider) {
        return new SyncStateFactory2(contextProvider, lazyProvider, profileProvider, preferencesProvider);
    }

    public static ContactsSyncSettings newInstance(Context context, Lazy lazy,
            ProfileCoroutineScope profileCoroutineScope, SharedPreferences preferences) {
        return new ContactsSyncSettings(context, lazy, profileCoroutineScope, preferences);
    }
}
