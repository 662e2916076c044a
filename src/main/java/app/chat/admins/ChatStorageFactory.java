/*
 * Builds CachedAdminsSource objects for injection from a ChatComponentManager, a
 * MessengerCacheStorage and CoroutineDispatchers. create stores the three providers without
 * resolving them. Each get call resolves them in field order and passes the values through
 * newInstance to the CachedAdminsSource constructor, returning a new instance every time.
 */
package app.chat.admins;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStorageFactory implements Factory<CachedAdminsSource> {
    private final Provider<ChatComponentManager> chatSession;
    /**
     * Provides the MessengerCacheStorage used as the second constructor argument.
     */
    private final Provider<MessengerCacheStorage> chatStorage;
    private final Provider<CoroutineDispatchers> coroutineDispatchers;

    private ChatStorageFactory(Provider<ChatComponentManager> chatSession, Provider<MessengerCacheStorage> chatStorage, Provider<CoroutineDispatchers> coroutineDispatchers) {
        this.chatSession = chatSession;
        this.chatStorage = chatStorage;
        this.coroutineDispatchers = coroutineDispatchers;
    }

    @Override
    public CachedAdminsSource get() {
        // If any provider throws, the later ones are skipped and no source is created.
        return newInstance(chatSession.get(), chatStorage.get(), coroutineDispatchers.get());
    }

    public static ChatStorageFactory create(
            Provider<ChatComponentManager> chatSession, Provider<MessengerCacheStorage> chatStorage, Provider<CoroutineDispatchers> coroutineDispatchers) {
        return new ChatStorageFactory(chatSession, chatStorage, coroutineDispatchers);
    }

    public static CachedAdminsSource newInstance(ChatComponentManager chatSession, MessengerCacheStorage chatStorage, CoroutineDispatchers coroutineDispatchers) {
        return new CachedAdminsSource(chatSession, chatStorage, coroutineDispatchers);
    }
}
