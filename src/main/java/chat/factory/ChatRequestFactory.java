/*
 * Dagger factory that derives a ChatRequest from an ExistingChatRequest by delegating to the
 * singleton ChatOrganizationsModule; get reads the existing request from its provider and passes
 * it through newInstance.
 */
package chat.factory;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRequestFactory implements Factory<ChatRequest> {
    private final Provider<ExistingChatRequest> existingChatRequestProvider;

    private ChatRequestFactory(Provider<ExistingChatRequest> provider) {
        this.existingChatRequestProvider = provider;
    }

    public static ChatRequestFactory create(Provider<ExistingChatRequest> provider) {
        return new ChatRequestFactory(provider);
    }

    public static ChatRequest newInstance(ExistingChatRequest existingChatRequest) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so get never hands out a null request.
        return Preconditions.checkNotNullFromProvides(ChatOrganizationsModule.INSTANCE.provideChatRequest(existingChatRequest));
    }

    public ChatRequest get() {
        return newInstance(this.existingChatRequestProvider.get());
   }
}
