/*
 * Dagger factory for PushSettingsReporter: create takes six providers, and every get reads each
 * one and hands the values to newInstance, which constructs a new reporter; nothing is cached
 * between calls.
 */
package com.yandex.messaging.analytics;

import android.content.SharedPreferences;
import android.os.Looper;

import app.common.TimeProvider;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.auth.AuthorizationObservable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizedPushSettingsFactory implements Factory {
    private final Provider componentProvider;
    private final Provider legacyPreferencesProvider;
    private final Provider looperProvider;
    private final Provider observableProvider;
    private final Provider preferencesProvider;
    private final Provider settingsProvider;

    /**
     * Arguments map by position: provider2 becomes settingsProvider (the TimeProvider), provider3
     * and provider4 the two SharedPreferences sources, and provider6 the AppMetricaReporter.
     */
    private AuthorizedPushSettingsFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.observableProvider = provider;
        this.settingsProvider = provider2;
        this.preferencesProvider = provider3;
        this.legacyPreferencesProvider = provider4;
        this.looperProvider = provider5;
        this.componentProvider = provider6;
    }

    public static AuthorizedPushSettingsFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new AuthorizedPushSettingsFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * The two SharedPreferences parameters share a type, so swapping their providers still
     * compiles and silently exchanges them; get keeps preferencesProvider first and
     * legacyPreferencesProvider second.
     */
    public static PushSettingsReporter newInstance(AuthorizationObservable authorizationObservable, TimeProvider timeProvider, SharedPreferences sharedPreferences, SharedPreferences sharedPreferences2, Looper looper, AppMetricaReporter appMetricaReporter) {
        return new PushSettingsReporter(authorizationObservable, timeProvider, sharedPreferences, sharedPreferences2, looper, appMetricaReporter);
    }

    @Override
    public PushSettingsReporter get() {
        // Each get queries all six providers in parameter order, and each cast is unchecked, so a
        // provider of the wrong type throws ClassCastException here.
        return newInstance((AuthorizationObservable) this.observableProvider.get(), (TimeProvider) this.settingsProvider.get(), (SharedPreferences) this.preferencesProvider.get(), (SharedPreferences) this.legacyPreferencesProvider.get(), (Looper) this.looperProvider.get(), (AppMetricaReporter) this.componentProvider.get());
    }
}
