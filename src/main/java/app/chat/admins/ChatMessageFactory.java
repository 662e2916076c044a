/*
 * Builds ChatSearchUseCase objects for injection from a ChatComponentManager, CoroutineDispatchers
 * and a ChatSubscriptionFactory2. create stores the three providers. Each get call resolves them
 * in field order and forwards the values to newInstance, which calls the use case constructor and
 * returns a new object per call.
 */
package app.chat.admins;

import app.factories.CoroutineDispatchers;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;
import com.yandex.messaging.internal.ChatSubscriptionFactory2;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatMessageFactory implements Factory<ChatSearchUseCase> {
    private final Provider<ChatComponentManager> chatSession;
    private final Provider<CoroutineDispatchers> storage;
    /**
     * Provides the ChatSubscriptionFactory2 passed as the third constructor argument.
     */
    private final Provider<ChatSubscriptionFactory2> chatConfig;

    private ChatMessageFactory(Provider<ChatComponentManager> chatSession, Provider<CoroutineDispatchers> storage, Provider<ChatSubscriptionFactory2> chatConfig) {
        this.chatSession = chatSession;
        this.storage = storage;
        this.chatConfig = chatConfig;
    }

    @Override
    public ChatSearchUseCase get() {
        return newInstance(chatSession.get(), storage.get(), chatConfig.get());
    }

    public static ChatMessageFactory create(
            Provider<ChatComponentManager> chatSession, Provider<CoroutineDispatchers> storage, Provider<ChatSubscriptionFactory2> chatConfig) {
        return new ChatMessageFactory(chatSession, storage, chatConfig);
    }

    public static ChatSearchUseCase newInstance(
            ChatComponentManager chatSession, CoroutineDispatchers storage, ChatSubscriptionFactory2 chatConfig) {
        // Argument order here must follow the ChatSearchUseCase constructor.
        return new ChatSearchUseCase(chatSession, storage, chatConfig);
    }
}
