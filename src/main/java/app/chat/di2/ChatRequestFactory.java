/*
 * Turns the ExistingChatRequest from its provider into a ChatRequest through
 * ParticipantsModule.INSTANCE.provideChatRequest, creating a fresh result on every get().
 */
package app.chat.di2;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRequestFactory implements Factory {
    private final Provider existingRequestProvider;

    private ChatRequestFactory(Provider provider) {
        this.existingRequestProvider = provider;
    }

    public static ChatRequestFactory create(Provider provider) {
        return new ChatRequestFactory(provider);
    }

    public static ChatRequest provideChatRequest(ExistingChatRequest request) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so get() never yields null.
        return Preconditions.checkNotNullFromProvides(ParticipantsModule.INSTANCE.provideChatRequest(request));
    }

    @Override
    public ChatRequest get() {
        return provideChatRequest((ExistingChatRequest) this.existingRequestProvider.get());
    }
}
