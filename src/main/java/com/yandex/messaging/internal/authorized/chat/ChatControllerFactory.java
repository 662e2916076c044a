/*
 * Produces ChatOrganizationsCountUseCase objects for injection. create captures six providers, and
 * every get() reads them again. Five are resolved at once, and the experiment is handed over as a
 * memoized Lazy, so the use case decides whether and when to read it. newInstance makes the only
 * constructor call, and get() goes through it.
 */
package com.yandex.messaging.internal.authorized.chat;

import app.config.parsing.ChatOrganizationsInfoExperiment;
import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ChatOrganizationsCountUseCase. Every dependency but one is resolved eagerly on each
 * get(); the organizations experiment bound through lazyProvider is wrapped so it is resolved at most
 * once, on first use.
 */
public final class ChatControllerFactory implements Factory<ChatOrganizationsCountUseCase> {
    /**
     * Source of the ChatComponentManager passed as the first constructor argument, and it is asked
     * again on each get().
     */
    private final Provider<ChatComponentManager> chatProvider;

    private final Provider<MessengerCacheStorage> storageProvider;

    private final Provider<CoroutineDispatchers> dialogsProvider;

    private final Provider<StorageChangeNotifier> versionProvider;

    /**
     * This provider is read only through the DoubleCheck wrapper built in get(), so it is not
     * called until the use case first asks for the experiment.
     */
    private final Provider<ChatOrganizationsInfoExperiment> lazyProvider;

    private final Provider<GetChatInfoUseCase> profileProvider;

    /**
     * The constructor is private, so instances come only from create. Providers are stored as
     * given, with no null checks.
     */
    private ChatControllerFactory(Provider<ChatComponentManager> chatProvider, Provider<MessengerCacheStorage> storageProvider, Provider<CoroutineDispatchers> dialogsProvider, Provider<StorageChangeNotifier> versionProvider, Provider<ChatOrganizationsInfoExperiment> lazyProvider, Provider<GetChatInfoUseCase> profileProvider) {
        this.chatProvider = chatProvider;
        this.storageProvider = storageProvider;
        this.dialogsProvider = dialogsProvider;
        this.versionProvider = versionProvider;
        this.lazyProvider = lazyProvider;
        this.profileProvider = profileProvider;
    }

    @Override
    public ChatOrganizationsCountUseCase get() {
        // DoubleCheck.lazy memoizes the provider: the first Lazy.get() calls lazyProvider and
        // later calls return that same instance. profileProvider is resolved now.
        return newInstance(chatProvider.get(), storageProvider.get(), dialogsProvider.get(), versionProvider.get(), DoubleCheck.lazy(lazyProvider), profileProvider.get());
    }

    /**
     * Each call returns a new factory over the given providers, and no resolved objects are shared
     * between factories.
     */
    public static ChatControllerFactory create(Provider<ChatComponentManager> chatProvider, Provider<MessengerCacheStorage> storageProvider, Provider<CoroutineDispatchers> dialogsProvider, Provider<StorageChangeNotifier> versionProvider, Provider<ChatOrganizationsInfoExperiment> lazyProvider, Provider<GetChatInfoUseCase> profileProvider) {
        return new ChatControllerFactory(chatProvider, storageProvider, dialogsProvider, versionProvider, lazyProvider, profileProvider);
    }

    /**
     * Argument order must match the ChatOrganizationsCountUseCase constructor.
     */
    public static ChatOrganizationsCountUseCase newInstance(ChatComponentManager chatComponentManager, MessengerCacheStorage messengerCacheStorage, CoroutineDispatchers coroutineDispatchers, StorageChangeNotifier storageChangeNotifier, Lazy<ChatOrganizationsInfoExperiment> lazy, GetChatInfoUseCase getChatInfoUseCase) {
        return new ChatOrganizationsCountUseCase(chatComponentManager, messengerCacheStorage, coroutineDispatchers, storageChangeNotifier, lazy, getChatInfoUseCase);
    }
}
