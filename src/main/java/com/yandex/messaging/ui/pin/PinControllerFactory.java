/*
 * Builds a ReorderPinsBrick from five dependencies: a ReorderPinsScreen2, a ReorderPinsAdapter, a
 * ChatStateFlowProvider, a ReorderPinnedChatsAction and a Router. create only stores their
 * Providers. get resolves all five and passes them through newInstance to the constructor, which
 * makes a fresh brick on each call.
 */
package com.yandex.messaging.ui.pin;

import app.navigation3.Router;

import com.yandex.messaging.internal.view.chat.ChatStateFlowProvider;
import chat.pins.ReorderPinnedChatsAction;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PinControllerFactory implements Factory<ReorderPinsBrick> {
    /**
     * PinActivityHelperFactory and PinPresenterFactory in this package produce the types this
     * Provider and the next one deliver.
     */
    private final Provider<ReorderPinsScreen2> comicIdMapperProvider;
    private final Provider<ReorderPinsAdapter> callPhoneProvider;
    private final Provider<ChatStateFlowProvider> reordererProvider;
    private final Provider<ReorderPinnedChatsAction> actionProvider;
    private final Provider<Router> routerProvider;

    private PinControllerFactory(Provider<ReorderPinsScreen2> comicIdMapper, Provider<ReorderPinsAdapter> callPhone, Provider<ChatStateFlowProvider> reorderer, Provider<ReorderPinnedChatsAction> action, Provider<Router> router) {
        this.comicIdMapperProvider = comicIdMapper;
        this.callPhoneProvider = callPhone;
        this.reordererProvider = reorderer;
        this.actionProvider = action;
        this.routerProvider = router;
    }

    public static PinControllerFactory create(Provider<ReorderPinsScreen2> comicIdMapper, Provider<ReorderPinsAdapter> callPhone, Provider<ChatStateFlowProvider> reorderer, Provider<ReorderPinnedChatsAction> action, Provider<Router> router) {
        return new PinControllerFactory(comicIdMapper, callPhone, reorderer, action, router);
    }

    /**
     * Arguments reach the ReorderPinsBrick constructor in this exact order, and get keeps the same
     * sequence.
     */
    public static ReorderPinsBrick newInstance(ReorderPinsScreen2 comicIdMapper, ReorderPinsAdapter callPhone, ChatStateFlowProvider reorderer, ReorderPinnedChatsAction action, Router router) {
        return new ReorderPinsBrick(comicIdMapper, callPhone, reorderer, action, router);
    }

    @Override // javax.inject.Provider
    public ReorderPinsBrick get() {
        // When the screen comes from PinActivityHelperFactory, a Router is resolved there as well
        // as here. The two are the same object only if the Router binding is scoped.
        return newInstance(this.comicIdMapperProvider.get(), this.callPhoneProvider.get(), this.reordererProvider.get(), this.actionProvider.get(), this.routerProvider.get());
    }
}
