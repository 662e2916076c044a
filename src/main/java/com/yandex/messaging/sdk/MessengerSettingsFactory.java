/*
 * Dagger factory that supplies the OptionalCallsFeature binding from the module's
 * getAnalyticsSink, read from the stored module on each get().
 */
package com.yandex.messaging.sdk;

import app.auth3.OptionalCallsFeature;

import dagger.internal.Factory;

public final class MessengerSettingsFactory implements Factory<OptionalCallsFeature> {
    private final MessengerSdkModule module;

    private MessengerSettingsFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static MessengerSettingsFactory create(MessengerSdkModule messengerSdkModule) {
        return new MessengerSettingsFactory(messengerSdkModule);
    }

    public static OptionalCallsFeature provideSettings(MessengerSdkModule messengerSdkModule) {
        // No null check is applied, so a null value from the module is injected as it is.
        return messengerSdkModule.getAnalyticsSink();
    }

    @Override
    public OptionalCallsFeature get() {
        return provideSettings(module);
    }
}
