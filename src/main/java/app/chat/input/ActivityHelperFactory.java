/*
 * Dagger factory that builds a new AttachContainer around the ChatInputView taken from its
 * provider. get resolves the provider on every call, so each call yields a separate container.
 * newInstance builds one directly from a view the caller already holds.
 */
package app.chat.input;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityHelperFactory implements Factory<AttachContainer> {
    private final Provider<ChatInputView> chatInputViewProvider;

    private ActivityHelperFactory(Provider<ChatInputView> chatInputView) {
        this.chatInputViewProvider = chatInputView;
    }

    public static ActivityHelperFactory create(Provider<ChatInputView> chatInputView) {
        return new ActivityHelperFactory(chatInputView);
    }

    public static AttachContainer newInstance(ChatInputView chatInputView) {
        return new AttachContainer(chatInputView);
    }

    @Override
    public AttachContainer get() {
        return newInstance(this.chatInputViewProvider.get());
    }
}
