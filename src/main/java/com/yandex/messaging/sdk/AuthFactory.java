package com.yandex.messaging.sdk;

import actions.ActionService;
import actions.IntentBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that builds an IntentBuilder around the ActionService from its provider.
 */
public final class AuthFactory implements Factory<IntentBuilder> {
    private final Provider<ActionService> actionServiceProvider;

    private AuthFactory(Provider<ActionService> provider) {
        actionServiceProvider = provider;
    }

    public static AuthFactory create(Provider<ActionService> provider) {
        return new AuthFactory(provider);
    }

    public static IntentBuilder provideAuth(ActionService actionService) {
        // Throws if SdkModule2 returns a null intent builder.
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideIntentBuilder(actionService));
    }

    @Override
    public IntentBuilder get() {
        return provideAuth(actionServiceProvider.get());
    }
}
