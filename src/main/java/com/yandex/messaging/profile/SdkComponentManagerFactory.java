/*
 * Dagger factory that builds a new SdkComponentManager from an Android Context and the
 * MessagingConfiguration each time get() is called.
 */
package com.yandex.messaging.profile;

import android.content.Context;

import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SdkComponentManagerFactory implements Factory<SdkComponentManager> {
    private final Provider<Context> contextProvider;
    /**
     * sdkComponentProvider supplies the MessagingConfiguration, which is the second constructor
     * argument after the Context.
     */
    private final Provider<MessagingConfiguration> sdkComponentProvider;

    private SdkComponentManagerFactory(Provider<Context> provider, Provider<MessagingConfiguration> provider2) {
        this.contextProvider = provider;
        this.sdkComponentProvider = provider2;
    }

    public static SdkComponentManagerFactory create(Provider<Context> provider, Provider<MessagingConfiguration> provider2) {
        return new SdkComponentManagerFactory(provider, provider2);
    }

    public static SdkComponentManager newInstance(Context context, MessagingConfiguration messagingConfiguration) {
        return new SdkComponentManager(context, messagingConfiguration);
    }

    @Override
    public SdkComponentManager get() {
        // Both providers are queried on every call, the Context first.
        return newInstance(this.contextProvider.get(), this.sdkComponentProvider.get());
    }
}
