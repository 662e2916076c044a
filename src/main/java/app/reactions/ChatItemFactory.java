/*
 * Dagger factory for ReactionsChooserSource that binds a ChatRequest, a ChatComponentManager and a
 * LocalMessageRef. Every get() reads all three providers and returns a new source.
 */
package app.reactions;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.LocalMessageRef;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatItemFactory implements Factory {
    private final Provider chatProvider;
    private final Provider refProvider;
    private final Provider requestProvider;

    /**
     * The parameter order (request, chat, ref) is the order that create and newInstance use, so
     * chatProvider feeds the ChatComponentManager and refProvider feeds the LocalMessageRef.
     */
    private ChatItemFactory(Provider requestProvider, Provider chatProvider, Provider refProvider) {
        this.requestProvider = requestProvider;
        this.chatProvider = chatProvider;
        this.refProvider = refProvider;
    }

    public static ChatItemFactory create(Provider requestProvider, Provider chatProvider, Provider refProvider) {
        return new ChatItemFactory(requestProvider, chatProvider, refProvider);
    }

    public static ReactionsChooserSource newInstance(ChatRequest chatRequest, ChatComponentManager chatComponentManager, LocalMessageRef localMessageRef) {
        return new ReactionsChooserSource(chatRequest, chatComponentManager, localMessageRef);
    }

    @Override
    public ReactionsChooserSource get() {
        return newInstance((ChatRequest) this.requestProvider.get(), (ChatComponentManager) this.chatProvider.get(), (LocalMessageRef) this.refProvider.get());
    }
}
