/*
 * Dagger factory that turns the ExistingChatRequest from its provider into a ChatRequest by
 * delegating to ChatRequestModule.INSTANCE.
 */
package messaging.chat.edit;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRequestFactory implements Factory<ChatRequest> {
    private final Provider<ExistingChatRequest> existingChatRequestProvider;

    private ChatRequestFactory(Provider<ExistingChatRequest> existingChatRequestProvider) {
        this.existingChatRequestProvider = existingChatRequestProvider;
    }

    public static ChatRequestFactory create(Provider<ExistingChatRequest> existingChatRequestProvider) {
        return new ChatRequestFactory(existingChatRequestProvider);
    }

    public static ChatRequest provideChatRequest(ExistingChatRequest existingChatRequest) {
        // If the module method returns null, checkNotNullFromProvides throws right away, so a null
        // never reaches code that injects a ChatRequest.
        return Preconditions.checkNotNullFromProvides(ChatRequestModule.INSTANCE.provideChatRequest(existingChatRequest));
    }

    @Override
    public ChatRequest get() {
        return provideChatRequest(existingChatRequestProvider.get());
    }

}
