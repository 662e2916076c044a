/*
 * Builds a MessageCacheWriter for Dagger from three providers: create stores the providers, and
 * each get() call pulls a current value from every provider and passes them to newInstance, which
 * calls the constructor directly.
 */
package app.chat.history;

import com.yandex.messaging.internal.authorized.chat.ChatInfoSource;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatInputFactory implements Factory<MessageCacheWriter> {
    private final Provider<ChatInfoSource> infoProvider;
    private final Provider<MessengerCacheStorage> storageProvider;
    /**
     * Despite its name, this supplies the ProfileCoroutineScope, which is the third constructor
     * argument.
     */
    private final Provider<ProfileCoroutineScope> uiProvider;

    private ChatInputFactory(Provider<ChatInfoSource> provider, Provider<MessengerCacheStorage> provider2, Provider<ProfileCoroutineScope> provider3) {
        this.infoProvider = provider;
        this.storageProvider = provider2;
        this.uiProvider = provider3;
    }

    public static ChatInputFactory create(Provider<ChatInfoSource> provider, Provider<MessengerCacheStorage> provider2, Provider<ProfileCoroutineScope> provider3) {
        return new ChatInputFactory(provider, provider2, provider3);
    }

    /**
     * Lets code that already holds the three dependencies build a writer without providers; the
     * argument order matches the MessageCacheWriter constructor.
     */
    public static MessageCacheWriter newInstance(ChatInfoSource chatInfoSource, MessengerCacheStorage messengerCacheStorage, ProfileCoroutineScope profileCoroutineScope) {
        return new MessageCacheWriter(chatInfoSource, messengerCacheStorage, profileCoroutineScope);
    }

    @Override
    public MessageCacheWriter get() {
        // Nothing is cached here, so every call builds a new writer; whether the dependencies are
        // shared between writers depends only on the providers.
        return newInstance(this.infoProvider.get(), this.storageProvider.get(), this.uiProvider.get());
    }
}
