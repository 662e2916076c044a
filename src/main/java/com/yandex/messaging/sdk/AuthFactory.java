/*
 * Dagger factory that turns the IntentBuilderImpl from its provider into the IntentBuilder binding
 * by passing it through SdkModule2.INSTANCE.provideIntentBuilder.
 */
package com.yandex.messaging.sdk;

import actions.IntentBuilderImpl;
import actions.IntentBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthFactory implements Factory<IntentBuilder> {
    private final Provider<IntentBuilderImpl> actionServiceProvider;

    private AuthFactory(Provider<IntentBuilderImpl> provider) {
        actionServiceProvider = provider;
    }

    public static AuthFactory create(Provider<IntentBuilderImpl> provider) {
        return new AuthFactory(provider);
    }

    public static IntentBuilder provideAuth(IntentBuilderImpl actionService) {
        // The module's result is null-checked, so a null return surfaces as a NullPointerException
        // at injection time rather than later.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideIntentBuilder(actionService));
    }

    @Override
    public IntentBuilder get() {
        return provideAuth(actionServiceProvider.get());
    }
}
