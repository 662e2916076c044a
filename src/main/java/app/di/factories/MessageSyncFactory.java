/*
 * Builds GetSyriRaUseCase, the type that TimelineControllerFactory takes as an input to
 * SyriRaController. The factory gathers dispatchers, a StorageChangeNotifier, a ChatFlowUseCase,
 * MessengerCacheStorage, SyriRaFeatures, the AppDatabase and ChatStorage2. get() resolves them in
 * that order and forwards them to newInstance, which calls the use case constructor.
 */
package app.di.factories;

import app.chat.requests.ChatFlowUseCase;
import app.factories.CoroutineDispatchers;
import app.messaging.core.SyriRaFeatures;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.storage.ChatStorage2;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for GetSyriRaUseCase, wired from seven providers; a new use case is
 * created per get().
 */
public final class MessageSyncFactory implements Factory<GetSyriRaUseCase> {
    /**
     * sessionProvider supplies the CoroutineDispatchers, which are passed first to the use case.
     */
    private final Provider<CoroutineDispatchers> sessionProvider;
    /**
     * Several field names do not describe their contents: cacheProvider holds the
     * StorageChangeNotifier, syncProvider the ChatFlowUseCase, sdkProvider the SyriRaFeatures and
     * statusProvider the ChatStorage2.
     */
    private final Provider<StorageChangeNotifier> cacheProvider;
    private final Provider<ChatFlowUseCase> syncProvider;
    private final Provider<MessengerCacheStorage> storageProvider;
    private final Provider<SyriRaFeatures> sdkProvider;
    private final Provider<AppDatabase> databaseProvider;
    private final Provider<ChatStorage2> statusProvider;

    private MessageSyncFactory(Provider<CoroutineDispatchers> provider, Provider<StorageChangeNotifier> provider2, Provider<ChatFlowUseCase> provider3, Provider<MessengerCacheStorage> provider4, Provider<SyriRaFeatures> provider5, Provider<AppDatabase> provider6, Provider<ChatStorage2> provider7) {
        this.sessionProvider = provider;
        this.cacheProvider = provider2;
        this.syncProvider = provider3;
        this.storageProvider = provider4;
        this.sdkProvider = provider5;
        this.databaseProvider = provider6;
        this.statusProvider = provider7;
    }

    public static MessageSyncFactory create(Provider<CoroutineDispatchers> provider, Provider<StorageChangeNotifier> provider2, Provider<ChatFlowUseCase> provider3, Provider<MessengerCacheStorage> provider4, Provider<SyriRaFeatures> provider5, Provider<AppDatabase> provider6, Provider<ChatStorage2> provider7) {
        return new MessageSyncFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Every parameter has a distinct type, so putting two of them in the wrong order fails to
     * compile instead of silently mixing up storages. Adding a dependency means changing the
     * fields, the constructor, create, this method and get() together.
     */
    public static GetSyriRaUseCase newInstance(CoroutineDispatchers coroutineDispatchers, StorageChangeNotifier storageChangeNotifier, ChatFlowUseCase chatFlowUseCase, MessengerCacheStorage messengerCacheStorage, SyriRaFeatures syriRaFeatures, AppDatabase appDatabase, ChatStorage2 chatStorage2) {
        return new GetSyriRaUseCase(coroutineDispatchers, storageChangeNotifier, chatFlowUseCase, messengerCacheStorage, syriRaFeatures, appDatabase, chatStorage2);
    }

    @Override
    public GetSyriRaUseCase get() {
        return newInstance(this.sessionProvider.get(), this.cacheProvider.get(), this.syncProvider.get(), this.storageProvider.get(), this.sdkProvider.get(), this.databaseProvider.get(), this.statusProvider.get());
    }
}
