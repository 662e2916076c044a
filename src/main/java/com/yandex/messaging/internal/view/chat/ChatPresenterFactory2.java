/*
 * Dagger provider that builds a new OpenIFrameDirectiveHandler on each get() call from the Router
 * its single provider returns. newInstance() builds one from a Router the caller already holds.
 */
package com.yandex.messaging.internal.view.chat;

import app.navigation3.Router;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory2 implements Factory {
    private final Provider component;

    private ChatPresenterFactory2(Provider provider) {
        this.component = provider;
    }

    public static ChatPresenterFactory2 create(Provider provider) {
        return new ChatPresenterFactory2(provider);
    }

    public static OpenIFrameDirectiveHandler newInstance(Router router) {
        return new OpenIFrameDirectiveHandler(router);
    }

    @Override // javax.inject.Provider
    public OpenIFrameDirectiveHandler get() {
        return newInstance((Router) this.component.get());
    }
}
