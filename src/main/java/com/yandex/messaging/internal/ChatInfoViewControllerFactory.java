/*
 * Dagger factory for ChatInfoViewController. create keeps the backend config provider and the
 * dispatchers provider as given, and they are resolved only inside get. get passes them to
 * newInstance, so each call yields a new controller.
 */
package com.yandex.messaging.internal;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.backendconfig.BackendConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatInfoViewControllerFactory implements Factory<ChatInfoViewController> {

    private final Provider<BackendConfigProvider> backendConfigProvider;
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    private ChatInfoViewControllerFactory(Provider<BackendConfigProvider> provider, Provider<CoroutineDispatchers> provider2) {
        backendConfigProvider = provider;
        dispatchersProvider = provider2;
    }

    public static ChatInfoViewControllerFactory create(Provider<BackendConfigProvider> provider, Provider<CoroutineDispatchers> provider2) {
        return new ChatInfoViewControllerFactory(provider, provider2);
    }

    /**
     * Direct construction path for callers that already hold a BackendConfigProvider and
     * dispatchers; get goes through it as well.
     */
    public static ChatInfoViewController newInstance(BackendConfigProvider backendConfigProvider, CoroutineDispatchers coroutineDispatchers) {
        return new ChatInfoViewController(backendConfigProvider, coroutineDispatchers);
    }

    @Override
    public ChatInfoViewController get() {
        return ChatInfoViewControllerFactory.newInstance(backendConfigProvider.get(), dispatchersProvider.get());
    }
}
