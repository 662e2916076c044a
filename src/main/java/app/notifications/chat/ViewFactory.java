/*
 * Builds a ChatNotificationActions for Dagger from six inputs: a Context, a ChatInfoProvider, a
 * PersistentChat, an IntentBuilder, a NotificationAction and a ChatInfoFlowUseCase. create() keeps
 * one provider per input. get() resolves all six and passes them through provideView to the
 * constructor in the same order. No instance is kept, so each get() yields a new
 * ChatNotificationActions.
 */
package app.notifications.chat;

import android.content.Context;

import actions.IntentBuilder;
import app.chat.usecase.ChatInfoFlowUseCase;

import com.yandex.messaging.internal.authorized.chat.ChatInfoProvider;
import com.yandex.messaging.internal.storage.PersistentChat;
import com.yandex.messaging.sdk.NotificationAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewFactory implements Factory<ChatNotificationActions> {
    private final Provider<Context> contextProvider;

    private final Provider<ChatInfoProvider> chatInfoProvider;

    private final Provider<PersistentChat> persistentChatProvider;

    private final Provider<IntentBuilder> intentBuilderProvider;

    private final Provider<NotificationAction> notificationActionProvider;

    private final Provider<ChatInfoFlowUseCase> chatInfoFlowUseCaseProvider;

    /**
     * Private, so create() is the only way to obtain a factory. The providers are stored
     * unchecked, so a null one fails only when get() dereferences it.
     */
    private ViewFactory(Provider<Context> contextProvider,
            Provider<ChatInfoProvider> chatInfoProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<IntentBuilder> intentBuilderProvider,
            Provider<NotificationAction> notificationActionProvider,
            Provider<ChatInfoFlowUseCase> chatInfoFlowUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.chatInfoProvider = chatInfoProvider;
        this.persistentChatProvider = persistentChatProvider;
        this.intentBuilderProvider = intentBuilderProvider;
        this.notificationActionProvider = notificationActionProvider;
        this.chatInfoFlowUseCaseProvider = chatInfoFlowUseCaseProvider;
    }

    public static ViewFactory create(Provider<Context> contextProvider,
            Provider<ChatInfoProvider> chatInfoProvider,
            Provider<PersistentChat> persistentChatProvider,
            Provider<IntentBuilder> intentBuilderProvider,
            Provider<NotificationAction> notificationActionProvider,
            Provider<ChatInfoFlowUseCase> chatInfoFlowUseCaseProvider) {
        return new ViewFactory(contextProvider, chatInfoProvider, persistentChatProvider, intentBuilderProvider, notificationActionProvider, chatInfoFlowUseCaseProvider);
    }

    /**
     * Static, so the object can be built without a factory from values already in hand; the
     * argument order mirrors the constructor's.
     */
    public static ChatNotificationActions provideView(Context context,
            ChatInfoProvider chatInfoProvider, PersistentChat persistentChat,
            IntentBuilder intentBuilder, NotificationAction notificationAction,
            ChatInfoFlowUseCase chatInfoFlowUseCase) {
        return new ChatNotificationActions(context, chatInfoProvider, persistentChat, intentBuilder, notificationAction, chatInfoFlowUseCase);
    }

    @Override
    public ChatNotificationActions get() {
        // All six providers are invoked on each call, left to right in field order, before the
        // constructor runs; an exception from any of them aborts creation.
        return provideView(contextProvider.get(), chatInfoProvider.get(), persistentChatProvider.get(), intentBuilderProvider.get(), notificationActionProvider.get(), chatInfoFlowUseCaseProvider.get());
    }
}
