/*
 * Dagger provider that builds a new ChatStateFlowProvider on each get() call from
 * CoroutineDispatchers, MessengerCacheStorage and UserComponentScheduler. These come from the
 * fragment, store and session providers respectively, matching the constructor order. create()
 * only stores the three providers, and newInstance() constructs the provider directly from
 * dependencies already held.
 */
package com.yandex.messaging.internal.view.chat;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStateFactory implements Factory {
    private final Provider fragment;

    private final Provider store;

    private final Provider session;

    private ChatStateFactory(Provider provider, Provider provider2, Provider provider3) {
        this.fragment = provider;
        this.store = provider2;
        this.session = provider3;
    }

    public static ChatStateFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ChatStateFactory(provider, provider2, provider3);
    }

    public static ChatStateFlowProvider newInstance(CoroutineDispatchers coroutineDispatchers, MessengerCacheStorage messengerCacheStorage, UserComponentScheduler userComponentScheduler) {
        return new ChatStateFlowProvider(coroutineDispatchers, messengerCacheStorage, userComponentScheduler);
    }

    @Override // javax.inject.Provider
    public ChatStateFlowProvider get() {
        // The providers are raw, so a mismatched one shows up only as a ClassCastException when
        // get() runs.
        return newInstance((CoroutineDispatchers) this.fragment.get(), (MessengerCacheStorage) this.store.get(), (UserComponentScheduler) this.session.get());
    }
}
