/*
 * Dagger-style factory that builds a new LansaFenLoaderProvider on each get() from seven
 * dependencies. These are media-browser arguments, cache storage, a user scheduler, the database,
 * coroutine dispatchers, a LansaFenDataReader (the type ActivityPresenterFactory builds) and a
 * MessageBuilder. The providers are stored in the order given to create, and get() reads each one
 * and casts it to the type newInstance expects.
 */
package lansafen;

import app.factories.CoroutineDispatchers;
import app.mediabrowser.MediaBrowserArgs;
import app.timeline.di.MessageBuilder;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory {
    private final Provider clientProvider;
    private final Provider databaseProvider;
    private final Provider dialogProvider;
    private final Provider eventProvider;
    private final Provider featureProvider;
    private final Provider handlerProvider;
    private final Provider storageProvider;

    /**
     * The field names do not describe what the providers supply, so the position of each argument
     * is what counts. In order, the providers yield MediaBrowserArgs, MessengerCacheStorage,
     * UserComponentScheduler, AppDatabase, CoroutineDispatchers, LansaFenDataReader and
     * MessageBuilder.
     */
    private ChatPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.handlerProvider = provider;
        this.storageProvider = provider2;
        this.clientProvider = provider3;
        this.databaseProvider = provider4;
        this.featureProvider = provider5;
        this.dialogProvider = provider6;
        this.eventProvider = provider7;
    }

    public static ChatPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new ChatPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static LansaFenLoaderProvider newInstance(MediaBrowserArgs mediaBrowserArgs, MessengerCacheStorage messengerCacheStorage, UserComponentScheduler userComponentScheduler, AppDatabase appDatabase, CoroutineDispatchers coroutineDispatchers, LansaFenDataReader lansaFenDataReader, MessageBuilder messageBuilder) {
        return new LansaFenLoaderProvider(mediaBrowserArgs, messengerCacheStorage, userComponentScheduler, appDatabase, coroutineDispatchers, lansaFenDataReader, messageBuilder);
    }

    @Override
    public LansaFenLoaderProvider get() {
        // Each provider is read once per call, and a provider that yields the wrong type makes its
        // cast throw ClassCastException.
        return newInstance((MediaBrowserArgs) this.handlerProvider.get(), (MessengerCacheStorage) this.storageProvider.get(), (UserComponentScheduler) this.clientProvider.get(), (AppDatabase) this.databaseProvider.get(), (CoroutineDispatchers) this.featureProvider.get(), (LansaFenDataReader) this.dialogProvider.get(), (MessageBuilder) this.eventProvider.get());
    }
}
