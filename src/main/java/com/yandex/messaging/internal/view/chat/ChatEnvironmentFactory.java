/*
 * Dagger provider that builds a new OpenPaymentHandler on each get() call from a Router and a
 * MessengerEnvironment. The component field supplies the Router and the environment field supplies
 * the MessengerEnvironment, matching the constructor's argument order. newInstance() does the same
 * construction without providers.
 */
package com.yandex.messaging.internal.view.chat;

import app.navigation3.Router;

import com.yandex.messaging.MessengerEnvironment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatEnvironmentFactory implements Factory {
    private final Provider component;

    private final Provider environment;

    private ChatEnvironmentFactory(Provider provider, Provider provider2) {
        this.component = provider;
        this.environment = provider2;
    }

    public static ChatEnvironmentFactory create(Provider provider, Provider provider2) {
        return new ChatEnvironmentFactory(provider, provider2);
    }

    public static OpenPaymentHandler newInstance(Router router, MessengerEnvironment messengerEnvironment) {
        return new OpenPaymentHandler(router, messengerEnvironment);
    }

    @Override // javax.inject.Provider
    public OpenPaymentHandler get() {
        return newInstance((Router) this.component.get(), (MessengerEnvironment) this.environment.get());
    }
}
