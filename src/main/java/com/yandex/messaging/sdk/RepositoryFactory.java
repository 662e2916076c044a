/*
 * Dagger factory binding AnalyticsListener to the module's getMetricaInterceptor result, read from
 * the stored module on every get().
 */
package com.yandex.messaging.sdk;

import app.telemetry2.AnalyticsListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<AnalyticsListener> {
    private final MessengerSdkModule module;

    private RepositoryFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static RepositoryFactory create(MessengerSdkModule messengerSdkModule) {
        return new RepositoryFactory(messengerSdkModule);
    }

    public static AnalyticsListener provideRepository(MessengerSdkModule messengerSdkModule) {
        // The interceptor is null-checked, so a missing one fails injection with a
        // NullPointerException rather than passing null on.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getMetricaInterceptor());
    }

    @Override
    public AnalyticsListener get() {
        return provideRepository(module);
    }
}
