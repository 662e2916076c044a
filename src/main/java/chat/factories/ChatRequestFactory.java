/*
 * Builds ChatRequestController instances for dependency injection by storing five providers at
 * creation. Each get() call pulls one value from every provider and hands them to newInstance,
 * which calls the controller's constructor. Because the constructor is private, the static create
 * method is the way to obtain the factory.
 */
package chat.factories;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import app.factories.CoroutineDispatchers;
import voice.VoiceFileLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatRequestFactory implements Factory<ChatRequestController> {
    private final Provider<ChatActions> actionsProvider;
    private final Provider<ChatComponentManager> chatProvider;
    private final Provider<CoroutineDispatchers> dependencyProvider;
    private final Provider<VoiceFileLoader> membersProvider;
    private final Provider<ChatRequest> requestProvider;

    /**
     * Arguments are stored by position, so the field declaration order above differs from the
     * argument order: provider supplies the request and provider5 the actions.
     */
    private ChatRequestFactory(Provider<ChatRequest> provider, Provider<ChatComponentManager> provider2, Provider<CoroutineDispatchers> provider3, Provider<VoiceFileLoader> provider4, Provider<ChatActions> provider5) {
        this.requestProvider = provider;
        this.chatProvider = provider2;
        this.dependencyProvider = provider3;
        this.membersProvider = provider4;
        this.actionsProvider = provider5;
    }

    @Override
    public ChatRequestController get() {
        return newInstance(this.requestProvider.get(), this.chatProvider.get(), this.dependencyProvider.get(), this.membersProvider.get(), this.actionsProvider.get());
    }

    public static ChatRequestFactory create(Provider<ChatRequest> provider, Provider<ChatComponentManager> provider2, Provider<CoroutineDispatchers> provider3, Provider<VoiceFileLoader> provider4, Provider<ChatActions> provider5) {
        return new ChatRequestFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ChatRequestController newInstance(ChatRequest chatRequest, ChatComponentManager chatComponentManager, CoroutineDispatchers coroutineDispatchers, VoiceFileLoader voiceFileLoader, ChatActions chatActions) {
        return new ChatRequestController(chatRequest, chatComponentManager, coroutineDispatchers, voiceFileLoader, chatActions);
    }
}
