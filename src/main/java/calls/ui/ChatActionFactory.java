/*
 * Builds a CallActionsHelper from ChatActions and a ChatRequest for Dagger; get() reads both
 * providers each time and constructs a new helper, which TimelineViewFactory passes on to
 * ChatCallBrick.
 */
package calls.ui;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.actions.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatActionFactory implements Factory {
    private final Provider actionsProvider;
    private final Provider requestProvider;

    /**
     * actionsProvider must come first and requestProvider second, matching the order newInstance
     * expects.
     */
    private ChatActionFactory(Provider provider, Provider provider2) {
        this.actionsProvider = provider;
        this.requestProvider = provider2;
    }

    public static ChatActionFactory create(Provider provider, Provider provider2) {
        return new ChatActionFactory(provider, provider2);
    }

    public static CallActionsHelper newInstance(ChatActions chatActions, ChatRequest chatRequest) {
        return new CallActionsHelper(chatActions, chatRequest);
    }

    @Override
    public CallActionsHelper get() {
        return newInstance((ChatActions) this.actionsProvider.get(), (ChatRequest) this.requestProvider.get());
    }
}
