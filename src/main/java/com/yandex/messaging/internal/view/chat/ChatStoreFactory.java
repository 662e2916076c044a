/*
 * Dagger provider that builds a new OpenUriHandler on each get() call from the Router its single
 * provider returns. newInstance() builds one from a Router the caller already holds.
 */
package com.yandex.messaging.internal.view.chat;

import app.navigation3.Router;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStoreFactory implements Factory {
    private final Provider component;

    private ChatStoreFactory(Provider provider) {
        this.component = provider;
    }

    public static ChatStoreFactory create(Provider provider) {
        return new ChatStoreFactory(provider);
    }

    public static OpenUriHandler newInstance(Router router) {
        return new OpenUriHandler(router);
    }

    @Override // javax.inject.Provider
    public OpenUriHandler get() {
        return newInstance((Router) this.component.get());
    }
}
