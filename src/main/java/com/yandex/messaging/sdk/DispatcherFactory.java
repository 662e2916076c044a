/*
 * Dagger factory binding ShareTargetFilter to the module's open-profile click interceptor, fetched
 * from the stored module on each get().
 */
package com.yandex.messaging.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatcherFactory implements Factory<ShareTargetFilter> {
    private final MessengerSdkModule module;

    private DispatcherFactory(MessengerSdkModule messengerSdkModule) {
        module = messengerSdkModule;
    }

    public static DispatcherFactory create(MessengerSdkModule messengerSdkModule) {
        return new DispatcherFactory(messengerSdkModule);
    }

    public static ShareTargetFilter provideDispatcher(MessengerSdkModule messengerSdkModule) {
        // The interceptor is returned under the ShareTargetFilter type; a null value throws rather
        // than being injected.
        return Preconditions.checkNotNullFromProvides(messengerSdkModule.getOpenProfileClickInterceptor());
    }

    @Override
    public ShareTargetFilter get() {
        return provideDispatcher(module);
    }
}
