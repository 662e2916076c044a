/*
 * Builds an AdminSearchSource from the ParticipantsSearchViewModel, the ChatRequest, a
 * ChatAdminsSource and a ScopeProvider. Its inputs are the same four types ChannelPresenterFactory
 * takes. The result is what ThreadChatScreenFactory passes to adminsSearchAdapter. get() reads the
 * four providers and calls the constructor, returning a new source on every call.
 */
package app.participants;

import app.chat.admins.ChatAdminsSource;
import app.factories.ScopeProvider;

import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessageListPresenterFactory implements Factory<AdminSearchSource> {
    private final Provider<ParticipantsSearchViewModel> chatProvider;
    private final Provider<ChatRequest> requestProvider;
    private final Provider<ChatAdminsSource> storageProvider;
    private final Provider<ScopeProvider> helperProvider;

    private MessageListPresenterFactory(
            Provider<ParticipantsSearchViewModel> chatProvider,
            Provider<ChatRequest> requestProvider,
            Provider<ChatAdminsSource> storageProvider,
            Provider<ScopeProvider> helperProvider) {
        this.chatProvider = chatProvider;
        this.requestProvider = requestProvider;
        this.storageProvider = storageProvider;
        this.helperProvider = helperProvider;
    }

    public static MessageListPresenterFactory create(Provider<ParticipantsSearchViewModel> chatProvider,
                                                     Provider<ChatRequest> requestProvider,
                                                     Provider<ChatAdminsSource> storageProvider,
                                                     Provider<ScopeProvider> helperProvider) {
        return new MessageListPresenterFactory(chatProvider, requestProvider, storageProvider, helperProvider);
    }

    public static AdminSearchSource newInstance(ParticipantsSearchViewModel chat,
                                                ChatRequest request, ChatAdminsSource storage, ScopeProvider helper) {
        return new AdminSearchSource(chat, request, storage, helper);
    }

    @Override
    public AdminSearchSource get() {
        // Providers are read in constructor order. The view model is shared with other consumers
        // only if its provider returns the same object.
        return newInstance(
                chatProvider.get(),
                requestProvider.get(),
                storageProvider.get(),
                helperProvider.get());
    }
}
