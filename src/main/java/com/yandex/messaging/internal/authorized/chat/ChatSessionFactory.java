/*
 * Builds ChatComponentManager objects for injection. The manager receives a Looper wrapped as a
 * memoized Lazy, plus the user component scheduler and manager, chat storage, the builder for chat
 * components, coroutine dispatchers and a profile coroutine scope. Each get() resolves six
 * providers immediately and wraps the Looper provider with DoubleCheck.lazy, so the Looper is
 * fetched only when the manager first asks for it. newInstance holds the only constructor call.
 */
package com.yandex.messaging.internal.authorized.chat;

import android.os.Looper;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.authorized.UserComponentManager;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.storage.ChatStorage2;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSessionFactory implements Factory<ChatComponentManager> {
    /**
     * Supplies the Looper, and get() reads it only through DoubleCheck.lazy, never directly.
     */
    private final Provider<Looper> lazyProvider;

    private final Provider<UserComponentScheduler> schedulerProvider;

    private final Provider<UserComponentManager> userComponentManagerProvider;

    private final Provider<ChatStorage2> chatStorageProvider;

    /**
     * Supplies the ChatComponent.ComponentBuilder handed to the manager. Its bindStorage takes a
     * PersistentChat and returns a ChatComponent.
     */
    private final Provider<ChatComponent.ComponentBuilder> componentBuilderProvider;

    private final Provider<CoroutineDispatchers> dispatchersProvider;

    private final Provider<ProfileCoroutineScope> profileScopeProvider;

    private ChatSessionFactory(Provider<Looper> lazyProvider, Provider<UserComponentScheduler> schedulerProvider, Provider<UserComponentManager> userComponentManagerProvider, Provider<ChatStorage2> chatStorageProvider, Provider<ChatComponent.ComponentBuilder> componentBuilderProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<ProfileCoroutineScope> profileScopeProvider) {
        this.lazyProvider = lazyProvider;
        this.schedulerProvider = schedulerProvider;
        this.userComponentManagerProvider = userComponentManagerProvider;
        this.chatStorageProvider = chatStorageProvider;
        this.componentBuilderProvider = componentBuilderProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.profileScopeProvider = profileScopeProvider;
    }

    @Override
    public ChatComponentManager get() {
        // Unless lazyProvider is already a Lazy, DoubleCheck.lazy wraps it anew here, so each
        // manager gets its own memoized Looper handle. The other six providers are invoked now, in
        // constructor order.
        return newInstance(DoubleCheck.lazy(lazyProvider), schedulerProvider.get(), userComponentManagerProvider.get(), chatStorageProvider.get(), componentBuilderProvider.get(), dispatchersProvider.get(), profileScopeProvider.get());
    }

    public static ChatSessionFactory create(Provider<Looper> lazyProvider, Provider<UserComponentScheduler> schedulerProvider, Provider<UserComponentManager> userComponentManagerProvider, Provider<ChatStorage2> chatStorageProvider, Provider<ChatComponent.ComponentBuilder> componentBuilderProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<ProfileCoroutineScope> profileScopeProvider) {
        return new ChatSessionFactory(lazyProvider, schedulerProvider, userComponentManagerProvider, chatStorageProvider, componentBuilderProvider, dispatchersProvider, profileScopeProvider);
    }

    /**
     * Forwards all seven arguments unchanged, and in the same order, to the ChatComponentManager
     * constructor.
     */
    public static ChatComponentManager newInstance(Lazy<Looper> lazy, UserComponentScheduler userComponentScheduler, UserComponentManager userComponentManager, ChatStorage2 chatStorage2, ChatComponent.ComponentBuilder componentBuilder, CoroutineDispatchers coroutineDispatchers, ProfileCoroutineScope profileCoroutineScope) {
        return new ChatComponentManager(lazy, userComponentScheduler, userComponentManager, chatStorage2, componentBuilder, coroutineDispatchers, profileCoroutineScope);
    }
}
