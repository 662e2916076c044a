/*
 * Dagger factory that builds a TranslationLanguageSaver from a ChatComponentManager, a
 * MessengerCacheStorage and a ProfileCoroutineScope. get() resolves each provider once per call
 * and hands the values to newInstance, which calls the constructor directly. ChatStoreFactory
 * wires the same three inputs, in the same order, for PersistentChatSaver.
 */
package app.di.factories;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatHandlerFactory implements Factory<TranslationLanguageSaver> {
    private final Provider<ChatComponentManager> chatProvider;
    private final Provider<MessengerCacheStorage> storageProvider;
    private final Provider<ProfileCoroutineScope> profileProvider;

    private ChatHandlerFactory(Provider<ChatComponentManager> provider, Provider<MessengerCacheStorage> provider2, Provider<ProfileCoroutineScope> provider3) {
        this.chatProvider = provider;
        this.storageProvider = provider2;
        this.profileProvider = provider3;
    }

    public static ChatHandlerFactory create(Provider<ChatComponentManager> provider, Provider<MessengerCacheStorage> provider2, Provider<ProfileCoroutineScope> provider3) {
        return new ChatHandlerFactory(provider, provider2, provider3);
    }

    public static TranslationLanguageSaver newInstance(ChatComponentManager chatComponentManager, MessengerCacheStorage messengerCacheStorage, ProfileCoroutineScope profileCoroutineScope) {
        return new TranslationLanguageSaver(chatComponentManager, messengerCacheStorage, profileCoroutineScope);
    }

    @Override
    public TranslationLanguageSaver get() {
        // No instance is kept here, so each call yields a new saver; any sharing has to come from
        // how the binding is scoped.
        return newInstance(this.chatProvider.get(), this.storageProvider.get(), this.profileProvider.get());
    }
}
