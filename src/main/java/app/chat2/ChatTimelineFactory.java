/*
 * Dagger factory for SendingMessagesSettingsController, built from a ChatRequest, a
 * ChatRightsConfigUseCase, a ChatViewConfig and CoroutineDispatchers. The four providers are
 * stored in the order create receives them. get() reads each provider once and calls newInstance
 * with the values in that same order, so every call constructs a fresh controller. newInstance can
 * also be called directly when the dependencies are already at hand.
 */
package app.chat2;

import app.chat.usecase.ChatRightsConfigUseCase;
import app.factories.CoroutineDispatchers;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.view.timeline.ChatViewConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatTimelineFactory implements Factory<SendingMessagesSettingsController> {
    /**
     * Provider of the ChatRequest, which becomes the controller's first argument.
     */
    private final Provider<ChatRequest> chatConfigProvider;
    private final Provider<ChatRightsConfigUseCase> chatRightsConfigUseCaseProvider;
    private final Provider<ChatViewConfig> chatViewConfigProvider;
    private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

    public static ChatTimelineFactory create(Provider<ChatRequest> provider, Provider<ChatRightsConfigUseCase> provider2, Provider<ChatViewConfig> provider3, Provider<CoroutineDispatchers> provider4) {
        return new ChatTimelineFactory(provider, provider2, provider3, provider4);
    }

    public static SendingMessagesSettingsController newInstance(ChatRequest chatConfig, ChatRightsConfigUseCase chatRightsConfigUseCase, ChatViewConfig chatViewConfig, CoroutineDispatchers coroutineDispatchers) {
        return new SendingMessagesSettingsController(chatConfig, chatRightsConfigUseCase, chatViewConfig, coroutineDispatchers);
    }

    private ChatTimelineFactory(Provider<ChatRequest> provider, Provider<ChatRightsConfigUseCase> provider2, Provider<ChatViewConfig> provider3, Provider<CoroutineDispatchers> provider4) {
        this.chatConfigProvider = provider;
        this.chatRightsConfigUseCaseProvider = provider2;
        this.chatViewConfigProvider = provider3;
        this.coroutineDispatchersProvider = provider4;
    }

    @Override
    public SendingMessagesSettingsController get() {
        // Values are passed in newInstance's parameter order, which here matches the field order.
        return newInstance(this.chatConfigProvider.get(), this.chatRightsConfigUseCaseProvider.get(), this.chatViewConfigProvider.get(), this.coroutineDispatchersProvider.get());
    }
}
