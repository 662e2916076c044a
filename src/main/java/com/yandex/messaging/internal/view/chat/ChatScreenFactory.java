/*
 * Dagger provider that assembles a new DirectiveDispatcher on each get() call from eight handler
 * providers. Each provider is read once per get() and its result passed in constructor order.
 * Several handler types are the ones built by sibling factories here: ChatRouterFactory's
 * OpenBotDirectiveHandler, ChatStoreFactory's OpenUriHandler, ChatContextFactory's
 * CallPhoneHandler and ChatEnvironmentFactory's OpenPaymentHandler.
 */
package com.yandex.messaging.internal.view.chat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatScreenFactory implements Factory {
    private final Provider router;

    private final Provider store;

    private final Provider model;

    private final Provider context;

    private final Provider environment;

    private final Provider actions;

    private final Provider actionsHolder;

    private final Provider presenter;

    private ChatScreenFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        this.router = provider;
        this.store = provider2;
        this.model = provider3;
        this.context = provider4;
        this.environment = provider5;
        this.actions = provider6;
        this.actionsHolder = provider7;
        this.presenter = provider8;
    }

    public static ChatScreenFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        return new ChatScreenFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    public static DirectiveDispatcher newInstance(OpenBotDirectiveHandler openBotDirectiveHandler, OpenUriHandler openUriHandler, DirectiveTimelineSender directiveTimelineSender, CallPhoneHandler callPhoneHandler, OpenPaymentHandler openPaymentHandler, ChatMessageSender chatMessageSender, BotRequestDirectiveHandler botRequestDirectiveHandler, OpenIFrameDirectiveHandler openIFrameDirectiveHandler) {
        return new DirectiveDispatcher(openBotDirectiveHandler, openUriHandler, directiveTimelineSender, callPhoneHandler, openPaymentHandler, chatMessageSender, botRequestDirectiveHandler, openIFrameDirectiveHandler);
    }

    @Override // javax.inject.Provider
    public DirectiveDispatcher get() {
        // The casts, not the field names, decide each value: router yields the
        // OpenBotDirectiveHandler, model the DirectiveTimelineSender, actions the
        // ChatMessageSender, actionsHolder the BotRequestDirectiveHandler and presenter the
        // OpenIFrameDirectiveHandler. Because the providers are raw, passing them to create() in a
        // different order fails only here, with ClassCastException.
        return newInstance((OpenBotDirectiveHandler) this.router.get(), (OpenUriHandler) this.store.get(), (DirectiveTimelineSender) this.model.get(), (CallPhoneHandler) this.context.get(), (OpenPaymentHandler) this.environment.get(), (ChatMessageSender) this.actions.get(), (BotRequestDirectiveHandler) this.actionsHolder.get(), (OpenIFrameDirectiveHandler) this.presenter.get());
    }
}
