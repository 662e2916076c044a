/*
 * Dagger factory that builds a new DeviceInfoProvider from the injected Context on every get. The
 * static provideClient does the same construction for callers that already hold a Context.
 * Instances come only from create, because the constructor is private.
 */
package com.yandex.messaging.internal.net;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetClientFactory implements Factory<DeviceInfoProvider> {
    private final Provider<Context> contextProvider;

    private NetClientFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static NetClientFactory create(Provider<Context> provider) {
        return new NetClientFactory(provider);
    }

    public static DeviceInfoProvider provideClient(Context context) {
        return new DeviceInfoProvider(context);
    }

    @Override
    public DeviceInfoProvider get() {
        return provideClient(this.contextProvider.get());
    }
}
