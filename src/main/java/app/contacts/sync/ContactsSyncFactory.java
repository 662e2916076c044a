/*
 * Dagger factory that assembles a ContactsUploader from seven providers. Each get() pulls one
 * value from every provider and passes them positionally to the ContactsUploader constructor. The
 * static newInstance does the same with values the caller already has. The order in which the
 * providers are passed to create must match newInstance's parameter order, because each provider's
 * result is cast to the type in that position.
 */
package app.contacts.sync;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.contacts.sync.SyncContactController;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.sync.ContactsSyncSettings;
import com.yandex.messaging.internal.net.MessagingApi;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;

import chat.contacts.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContactsSyncFactory implements Factory {
    /**
     * Supplies the ContactRepository, the fifth constructor argument.
     */
    private final Provider bootstrapProvider;
    private final Provider contactControllerProvider;
    private final Provider dbProvider;
    private final Provider netClientProvider;
    private final Provider storageProvider;
    /**
     * Supplies the CoroutineDispatchers, the second constructor argument.
     */
    private final Provider subscriptionsProvider;
    private final Provider syncProvider;

    /**
     * The providers are stored by position: 1 is the MessagingApi, 2 the dispatchers, 3 the
     * controller, 4 the database, 5 the repository, 6 the cache storage and 7 the sync settings.
     */
    private ContactsSyncFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        this.netClientProvider = provider;
        this.subscriptionsProvider = provider2;
        this.contactControllerProvider = provider3;
        this.dbProvider = provider4;
        this.bootstrapProvider = provider5;
        this.storageProvider = provider6;
        this.syncProvider = provider7;
    }

    public static ContactsSyncFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
        return new ContactsSyncFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static ContactsUploader newInstance(MessagingApi messagingApi, CoroutineDispatchers coroutineDispatchers, SyncContactController syncContactController, AppDatabase appDatabase, ContactRepository contactRepository, MessengerCacheStorage messengerCacheStorage, ContactsSyncSettings contactsSyncSettings) {
        return new ContactsUploader(messagingApi, coroutineDispatchers, syncContactController, appDatabase, contactRepository, messengerCacheStorage, contactsSyncSettings);
    }

    @Override
    public ContactsUploader get() {
        // Each call builds a new uploader. A provider that yields a different type fails here with
        // a ClassCastException.
        return newInstance((MessagingApi) this.netClientProvider.get(), (CoroutineDispatchers) this.subscriptionsProvider.get(), (SyncContactController) this.contactControllerProvider.get(), (AppDatabase) this.dbProvider.get(), (ContactRepository) this.bootstrapProvider.get(), (MessengerCacheStorage) this.storageProvider.get(), (ContactsSyncSettings) this.syncProvider.get());
    }
}
