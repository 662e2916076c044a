/*
 * Dagger factory that builds SyncOrchestrator. get resolves the context, profile coroutine scope,
 * coroutine dispatchers and chat component manager when called, and wraps the second provider in
 * DoubleCheck.lazy so its value is created only on first use. The provider named loggerProvider
 * supplies CoroutineDispatchers, and chatProvider supplies the ChatComponentManager. Each get call
 * returns a new orchestrator, and newInstance builds one from dependencies that are already
 * resolved.
 */
package com.yandex.messaging.internal.authorized.sync;

import android.content.Context;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import app.factories.CoroutineDispatchers;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncWorkerFactory implements Factory<SyncOrchestrator> {
    private final Provider contextProvider;

    private final Provider lazyProvider;

    private final Provider profileProvider;

    private final Provider loggerProvider;

    private final Provider chatProvider;

    private SyncWorkerFactory(Provider contextProvider, Provider lazyProvider,
            Provider profileProvider, Provider loggerProvider, Provider chatProvider) {
        this.contextProvider = contextProvider;
        this.lazyProvider = lazyProvider;
        this.profileProvider = profileProvider;
        this.loggerProvider = loggerProvider;
        this.chatProvider = chatProvider;
    }

    @Override
    public SyncOrchestrator get() {
        // Each cast assumes create received the providers in constructor order. A swapped provider
        // surfaces here as a ClassCastException.
        return newInstance((Context) this.contextProvider.get(), DoubleCheck.lazy(this.lazyProvider), (ProfileCoroutineScope) this.profileProvider.get(), (CoroutineDispatchers) this.loggerProvider.get(), (ChatComponentManager) this.chatProvider.get());
    }

    public static SyncWorkerFactory create(Provider contextProvider,
            Provider lazyProvider, Provider profileProvider, Provider loggerProvider,
            Provider chatProvider) {
        return new SyncWorkerFactory(contextProvider, lazyProvider, profileProvider, loggerProvider, chatProvider);
    }

    public static SyncOrchestrator newInstance(Context context, Lazy lazy,
            ProfileCoroutineScope profileCoroutineScope,
            CoroutineDispatchers coroutineDispatchers,
            ChatComponentManager chatComponentManager) {
        return new SyncOrchestrator(context, lazy, profileCoroutineScope, coroutineDispatchers, chatComponentManager);
    }
}
