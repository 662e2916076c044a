/*
 * Exposes the module's getSpeechKitProvider value as a PlaybackState through a static method that
 * throws if the module returns null.
 */
package com.yandex.messaging.sdk;

import app.telemetry2.PlaybackState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SdkModule implements Factory<PlaybackState> {

    public static PlaybackState provideStore(MessengerSdkModule component) {
        return Preconditions.checkNotNullFromProvides(component.getSpeechKitProvider());
    }
}
