/*
 * Builds a CallPhoneDirectiveHandler for Dagger from a PersistentChat, an AdminsSearchManager and
 * a NotificationsUpdater. create() keeps one provider per dependency. get() resolves them and
 * passes them through provideChat to the handler's constructor. No instance is cached, so every
 * get() returns a new handler; the AdminsSearchManager input is the type ChatListFactory builds.
 */
package app.notifications.chat;

import com.yandex.messaging.internal.authorized.notifications.NotificationsUpdater;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatFactory implements Factory<CallPhoneDirectiveHandler> {
    private final Provider<PersistentChat> persistentChatProvider;

    private final Provider<AdminsSearchManager> adminsSearchManagerProvider;

    private final Provider<NotificationsUpdater> notificationsUpdaterProvider;

    private ChatFactory(Provider<PersistentChat> persistentChatProvider,
            Provider<AdminsSearchManager> adminsSearchManagerProvider,
            Provider<NotificationsUpdater> notificationsUpdaterProvider) {
        this.persistentChatProvider = persistentChatProvider;
        this.adminsSearchManagerProvider = adminsSearchManagerProvider;
        this.notificationsUpdaterProvider = notificationsUpdaterProvider;
    }

    public static ChatFactory create(Provider<PersistentChat> persistentChatProvider,
            Provider<AdminsSearchManager> adminsSearchManagerProvider,
            Provider<NotificationsUpdater> notificationsUpdaterProvider) {
        return new ChatFactory(persistentChatProvider, adminsSearchManagerProvider, notificationsUpdaterProvider);
    }

    /**
     * Static, so the handler can be built from values already in hand, without a factory or
     * providers.
     */
    public static CallPhoneDirectiveHandler provideChat(PersistentChat persistentChat,
            AdminsSearchManager adminsSearchManager, NotificationsUpdater notificationsUpdater) {
        return new CallPhoneDirectiveHandler(persistentChat, adminsSearchManager, notificationsUpdater);
    }

    @Override
    public CallPhoneDirectiveHandler get() {
        // Providers are invoked only here, not in create(), so dependencies are resolved afresh at
        // each call.
        return provideChat(persistentChatProvider.get(), adminsSearchManagerProvider.get(), notificationsUpdaterProvider.get());
    }
}
