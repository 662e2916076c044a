/*
 * Dagger factory binding EnvironmentProvider to the module's getEnvironment result, read from the
 * stored module on each get().
 */
package com.yandex.messaging.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<EnvironmentProvider> {
    private final MessengerSdkModule module;

    private StorageFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static StorageFactory create(MessengerSdkModule messengerSdkModule) {
        return new StorageFactory(messengerSdkModule);
    }

    public static EnvironmentProvider provideStorage(MessengerSdkModule messengerSdkModule) {
        // A null environment provider throws here rather than reaching code that maps user ids to
        // environments.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getEnvironment());
    }

    @Override
    public EnvironmentProvider get() {
        return provideStorage(module);
    }
}
