/*
 * Dagger factory exposing the module's image manager cache as a BitmapCacheHolder; the module is
 * fixed at create() and queried again on every get().
 */
package com.yandex.messaging.sdk;

import app.telemetry2.BitmapCacheHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiFactory implements Factory<BitmapCacheHolder> {
    private final MessengerSdkModule module;

    private ApiFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static ApiFactory create(MessengerSdkModule messengerSdkModule) {
        return new ApiFactory(messengerSdkModule);
    }

    public static BitmapCacheHolder provideApi(MessengerSdkModule messengerSdkModule) {
        // A null cache from the module makes checkNotNullFromProvides throw instead of injecting
        // null.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getImageManagerCache());
    }

    @Override
    public BitmapCacheHolder get() {
        return provideApi(module);
    }
}
