/*
 * Builds an AdminsSearchManager for Dagger from a PersistentChat, a ChatInfoProvider and a
 * NotificationChannelHelper. get() resolves the three providers and passes the values through
 * provideChatList to the constructor in that order. It keeps no instance, so each call yields a
 * new AdminsSearchManager. ChatFactory takes this type as one of its inputs.
 */
package app.notifications.chat;

import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider;
import com.yandex.messaging.internal.authorized.notifications.NotificationChannelHelper;
import com.yandex.messaging.internal.storage.PersistentChat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatListFactory implements Factory<AdminsSearchManager> {
    private final Provider<PersistentChat> persistentChatProvider;

    private final Provider<ChatInfoProvider> chatInfoProvider;

    private final Provider<NotificationChannelHelper> notificationChannelHelperProvider;

    /**
     * Private, so instances come only from create(). The providers are stored unchecked, so a null
     * provider fails only when get() runs.
     */
    private ChatListFactory(Provider<PersistentChat> persistentChatProvider,
            Provider<ChatInfoProvider> chatInfoProvider,
            Provider<NotificationChannelHelper> notificationChannelHelperProvider) {
        this.persistentChatProvider = persistentChatProvider;
        this.chatInfoProvider = chatInfoProvider;
        this.notificationChannelHelperProvider = notificationChannelHelperProvider;
    }

    public static ChatListFactory create(Provider<PersistentChat> persistentChatProvider,
            Provider<ChatInfoProvider> chatInfoProvider,
            Provider<NotificationChannelHelper> notificationChannelHelperProvider) {
        return new ChatListFactory(persistentChatProvider, chatInfoProvider, notificationChannelHelperProvider);
    }

    public static AdminsSearchManager provideChatList(PersistentChat persistentChat,
            ChatInfoProvider chatInfoProvider, NotificationChannelHelper notificationChannelHelper) {
        return new AdminsSearchManager(persistentChat, chatInfoProvider, notificationChannelHelper);
    }

    @Override
    public AdminsSearchManager get() {
        // Each call resolves all three providers afresh, left to right.
        return provideChatList(persistentChatProvider.get(), chatInfoProvider.get(), notificationChannelHelperProvider.get());
    }
}
