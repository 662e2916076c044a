/*
 * Dagger factory that builds a ChatRequestActions from a ChatActions and a ChatRequest. Each get()
 * reads both providers again and constructs a new ChatRequestActions through newInstance, so
 * nothing is cached between calls. create and the constructor take the ChatActions provider first
 * and the ChatRequest provider second.
 */
package app.chat.requests2;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.actions.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReportActionFactory implements Factory<ChatRequestActions> {
    private final Provider<ChatRequest> chatRequestPathProvider;
    private final Provider<ChatActions> chatRequestActionsProvider;


    private ReportActionFactory(Provider<ChatActions> provider, Provider<ChatRequest> provider2) {
        this.chatRequestActionsProvider = provider;
        this.chatRequestPathProvider = provider2;
    }

    public static ReportActionFactory create(Provider<ChatActions> provider, Provider<ChatRequest> provider2) {
        return new ReportActionFactory(provider, provider2);
    }

    /**
     * Lets callers build the object straight from values without going through providers.
     */
    public static ChatRequestActions newInstance(ChatActions chatActions, ChatRequest chatRequest) {
        return new ChatRequestActions(chatActions, chatRequest);
    }

    @Override
    public ChatRequestActions get() {
        return newInstance(this.chatRequestActionsProvider.get(), this.chatRequestPathProvider.get());
    }

}
