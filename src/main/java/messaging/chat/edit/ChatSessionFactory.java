/*
 * Dagger factory for EditChatUseCase, built from a ChatRequest and the ChatComponentManager. get()
 * resolves both providers and delegates to newInstance(), which can also be called directly with
 * resolved values.
 */
package messaging.chat.edit;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSessionFactory implements Factory<EditChatUseCase> {
    private final Provider<ChatRequest> requestProvider;
    private final Provider<ChatComponentManager> chatComponentManagerProvider;

    private ChatSessionFactory(Provider<ChatRequest> requestProvider,
                               Provider<ChatComponentManager> chatComponentManagerProvider) {
        this.requestProvider = requestProvider;
        this.chatComponentManagerProvider = chatComponentManagerProvider;
    }

    public static ChatSessionFactory create(Provider<ChatRequest> requestProvider,
                                            Provider<ChatComponentManager> chatComponentManagerProvider) {
        return new ChatSessionFactory(requestProvider, chatComponentManagerProvider);
    }

    public static EditChatUseCase newInstance(ChatRequest request,
                                              ChatComponentManager componentManager) {
        // Each call makes a new use case; nothing here ties it to earlier instances.
        return new EditChatUseCase(request, componentManager);
    }

    @Override
    public EditChatUseCase get() {
        // The request is resolved before the component manager. If either provider throws, no use
        // case is built.
        return newInstance(requestProvider.get(), chatComponentManagerProvider.get());
    }

}
