/*
 * Dagger factory for MessageDialogMenu, which needs an ExistingChatRequest, a MessagePopup,
 * ChatActions and a MediaBrowserNavigator. The navigator is the type built by
 * ExistingChatControllerFactory in this package. get() resolves all four providers and forwards
 * them to createWithArgs.
 */
package app.mediabrowser;

import app.popup.MessagePopup;

import com.yandex.messaging.ExistingChatRequest;
import com.yandex.messaging.internal.actions.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExistingChatPresenterFactory implements Factory<MessageDialogMenu> {
    private final Provider<MessagePopup> chatStoreProvider;
    private final Provider<MediaBrowserNavigator> contextProvider;
    private final Provider<ChatActions> actionsProvider;

    private final Provider<ExistingChatRequest> requestProvider;

    /**
     * Fields are assigned by name, so the parameter order here only needs to agree with create,
     * not with the field declaration order.
     */
    private ExistingChatPresenterFactory(Provider<ExistingChatRequest> requestProvider, Provider<MessagePopup> chatStoreProvider, Provider<ChatActions> actionsProvider, Provider<MediaBrowserNavigator> contextProvider) {
        this.requestProvider = requestProvider;
        this.chatStoreProvider = chatStoreProvider;
        this.actionsProvider = actionsProvider;
        this.contextProvider = contextProvider;
    }

    public static ExistingChatPresenterFactory create(Provider<ExistingChatRequest> requestProvider, Provider<MessagePopup> chatStoreProvider, Provider<ChatActions> actionsProvider, Provider<MediaBrowserNavigator> contextProvider) {
        return new ExistingChatPresenterFactory(requestProvider, chatStoreProvider, actionsProvider, contextProvider);
    }

    public static MessageDialogMenu createWithArgs(ExistingChatRequest request, MessagePopup chatStore, ChatActions actions, MediaBrowserNavigator context) {
        return new MessageDialogMenu(request, chatStore, actions, context);
    }

    @Override // javax.inject.Provider
    public MessageDialogMenu get() {
        // Values go to the menu constructor in this order: request, popup, actions, navigator.
        return createWithArgs(this.requestProvider.get(), this.chatStoreProvider.get(), this.actionsProvider.get(), this.contextProvider.get());
    }
}
