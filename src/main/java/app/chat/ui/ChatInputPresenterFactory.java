/*
 * Assembles a DndWarningBrick from five providers: the chat request, the warning view, the warning
 * source, the input height state and a Logger2. create stores them, and get() resolves each one
 * and passes the values to newInstance, which calls the constructor. Every get() therefore yields
 * a new brick.
 */
package app.chat.ui;

import app.statuses.DndWarningSource;
import app.statuses.Logger2;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.view.chat.ChatInputHeightState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatInputPresenterFactory implements Factory<DndWarningBrick> {
    private final Provider requestProvider;
    private final Provider handlerProvider;
    private final Provider stateProvider;
    private final Provider heightProvider;
    private final Provider listenerProvider;

    /**
     * Providers are matched by position, not by field name. The second, kept as handlerProvider,
     * must yield a DndWarningView, the third a DndWarningSource and the fifth a Logger2.
     */
    private ChatInputPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.requestProvider = provider;
        this.handlerProvider = provider2;
        this.stateProvider = provider3;
        this.heightProvider = provider4;
        this.listenerProvider = provider5;
    }

    public static ChatInputPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ChatInputPresenterFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static DndWarningBrick newInstance(ChatRequest chatRequest, DndWarningView dndWarningView, DndWarningSource dndWarningSource, ChatInputHeightState chatInputHeightState, Logger2 logger2) {
        return new DndWarningBrick(chatRequest, dndWarningView, dndWarningSource, chatInputHeightState, logger2);
    }

    @Override // javax.inject.Provider
    public DndWarningBrick get() {
        // Arguments are evaluated left to right, so the providers are resolved in constructor
        // order. A value of the wrong type surfaces here as ClassCastException.
        return newInstance((ChatRequest) this.requestProvider.get(), (DndWarningView) this.handlerProvider.get(), (DndWarningSource) this.stateProvider.get(), (ChatInputHeightState) this.heightProvider.get(), (Logger2) this.listenerProvider.get());
    }
}
