/*
 * Dagger factory that builds an SdkFeatures from the Context its provider yields, constructing a
 * new instance on every get().
 */
package com.yandex.messaging.sdk;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountFactory implements Factory<SdkFeatures> {
    private final Provider<Context> contextProvider;

    private AccountFactory(Provider<Context> provider) {
        contextProvider = provider;
    }

    public static AccountFactory create(Provider<Context> provider) {
        return new AccountFactory(provider);
    }

    /**
     * No null check is applied here, since a constructor call cannot produce null.
     */
    public static SdkFeatures provideAccount(Context context) {
        return new SdkFeatures(context);
    }

    @Override
    public SdkFeatures get() {
        return provideAccount(contextProvider.get());
    }
}
