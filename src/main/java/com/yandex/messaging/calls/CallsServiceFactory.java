/*
 * Creates a CrossAppOnlineChecker from a Context, a LifecycleDispatcher, a MessengerCacheStorage,
 * a metrics reporter and ChatSettings. create() stores the five providers in constructor order.
 * Each get() resolves all five at once and hands them to newInstance, which calls the constructor,
 * so each call yields a new checker.
 */
package com.yandex.messaging.calls;

import android.content.Context;

import app.common.ChatSettings;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.LifecycleDispatcher;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallsServiceFactory implements Factory<CrossAppOnlineChecker> {
    private final Provider<Context> contextProvider;
    private final Provider<LifecycleDispatcher> lifecycleDispatcherProvider;
    private final Provider<MessengerCacheStorage> cacheStorageProvider;
    private final Provider<AppMetricaReporter> reporterProvider;
    private final Provider<ChatSettings> chatSettingsProvider;

    private CallsServiceFactory(Provider<Context> provider, Provider<LifecycleDispatcher> provider2, Provider<MessengerCacheStorage> provider3, Provider<AppMetricaReporter> provider4, Provider<ChatSettings> provider5) {
        this.contextProvider = provider;
        this.lifecycleDispatcherProvider = provider2;
        this.cacheStorageProvider = provider3;
        this.reporterProvider = provider4;
        this.chatSettingsProvider = provider5;
    }

    /**
     * Takes the providers positionally, in the same order as the parameters of newInstance.
     * Because create() resolves nothing, a provider that fails only shows up on get().
     */
    public static CallsServiceFactory create(Provider<Context> provider, Provider<LifecycleDispatcher> provider2, Provider<MessengerCacheStorage> provider3, Provider<AppMetricaReporter> provider4, Provider<ChatSettings> provider5) {
        return new CallsServiceFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static CrossAppOnlineChecker newInstance(Context context, LifecycleDispatcher lifecycleDispatcher, MessengerCacheStorage messengerCacheStorage, AppMetricaReporter appMetricaReporter, ChatSettings chatSettings) {
        return new CrossAppOnlineChecker(context, lifecycleDispatcher, messengerCacheStorage, appMetricaReporter, chatSettings);
    }

    @Override // javax.inject.Provider
    public CrossAppOnlineChecker get() {
        // Resolves each provider exactly once per call, left to right, before the constructor
        // runs.
        return newInstance(this.contextProvider.get(), this.lifecycleDispatcherProvider.get(), this.cacheStorageProvider.get(), this.reporterProvider.get(), this.chatSettingsProvider.get());
    }
}
