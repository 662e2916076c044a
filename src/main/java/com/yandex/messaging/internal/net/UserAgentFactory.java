/*
 * Dagger factory that yields the user-agent string from NetworkModule2.provideUserAgent.
 */
package com.yandex.messaging.internal.net;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserAgentFactory implements Factory<String> {
    private final Provider<Context> provider;

    private UserAgentFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    @Override
    public String get() {
        return provideUserAgent(this.provider.get());
    }

    public static UserAgentFactory create(Provider<Context> provider) {
        return new UserAgentFactory(provider);
    }

    public static String provideUserAgent(Context context) {
        // checkNotNullFromProvides throws if the module returns null; get reads a fresh Context
        // and rebuilds the string on every call.
        return Preconditions.checkNotNullFromProvides(NetworkModule2.provideUserAgent(context));
    }
}
