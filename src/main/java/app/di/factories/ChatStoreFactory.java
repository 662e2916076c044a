/*
 * Dagger factory that creates a PersistentChatSaver from a ChatComponentManager, a
 * MessengerCacheStorage and a ProfileCoroutineScope. It takes the same inputs in the same order as
 * ChatHandlerFactory does for TranslationLanguageSaver. TimelineControllerFactory takes both saver
 * types as inputs to SyriRaController.
 */
package app.di.factories;

import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.storage.MessengerCacheStorage;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatStoreFactory implements Factory<PersistentChatSaver> {
    private final Provider<ChatComponentManager> chatProvider;
    private final Provider<MessengerCacheStorage> storageProvider;
    private final Provider<ProfileCoroutineScope> profileProvider;

    private ChatStoreFactory(Provider<ChatComponentManager> provider, Provider<MessengerCacheStorage> provider2, Provider<ProfileCoroutineScope> provider3) {
        this.chatProvider = provider;
        this.storageProvider = provider2;
        this.profileProvider = provider3;
    }

    public static ChatStoreFactory create(Provider<ChatComponentManager> provider, Provider<MessengerCacheStorage> provider2, Provider<ProfileCoroutineScope> provider3) {
        return new ChatStoreFactory(provider, provider2, provider3);
    }

    /**
     * Static entry point for callers that already hold the three values. get() goes through it
     * too, so both paths build the saver the same way.
     */
    public static PersistentChatSaver newInstance(ChatComponentManager chatComponentManager, MessengerCacheStorage messengerCacheStorage, ProfileCoroutineScope profileCoroutineScope) {
        return new PersistentChatSaver(chatComponentManager, messengerCacheStorage, profileCoroutineScope);
    }

    @Override
    public PersistentChatSaver get() {
        return newInstance(this.chatProvider.get(), this.storageProvider.get(), this.profileProvider.get());
    }
}
