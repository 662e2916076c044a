/*
 * Dagger factory that exposes the ExistingChatRequest as a plain ChatRequest by delegating to
 * ChatRequestModule.INSTANCE.
 */
package chatinfo;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRequestFactory implements Factory<ChatRequest> {
    private final Provider<ExistingChatRequest> requestProvider;

    private ChatRequestFactory(Provider<ExistingChatRequest> provider) {
        this.requestProvider = provider;
    }

    public static ChatRequestFactory create(Provider<ExistingChatRequest> provider) {
        return new ChatRequestFactory(provider);
    }

    public static ChatRequest provideChatRequest(ExistingChatRequest existingChatRequest) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // ChatRequest that get() returns is never null.
        return Preconditions.checkNotNullFromProvides(ChatRequestModule.INSTANCE.provideChatRequest(existingChatRequest));
    }

    @Override // javax.inject.Provider
    public ChatRequest get() {
        return provideChatRequest(this.requestProvider.get());
    }
}
