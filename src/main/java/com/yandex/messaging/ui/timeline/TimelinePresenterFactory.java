/*
 * Dagger factory that constructs a ChatInputLayoutController from six inputs: the
 * ChatTimelineLayout, MiniAppDependencies, CoroutineDispatchers, an AppMetricaReporter,
 * ChatInputHeightState and a Keyboarder. get() asks each of the six providers once, in constructor
 * order, and returns a new controller. Nothing is cached between calls.
 */
package com.yandex.messaging.ui.timeline;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.input.util.Keyboarder;
import com.yandex.messaging.internal.view.chat.ChatInputHeightState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import miniapp.MiniAppFeature;

public final class TimelinePresenterFactory implements Factory {
    /**
     * Supplies the ChatTimelineLayout, which is the first constructor argument.
     */
    private final Provider c0Provider;
    /**
     * Supplies the MiniAppFeature.MiniAppDependencies.
     */
    private final Provider dependencyProvider;
    /**
     * Supplies the CoroutineDispatchers.
     */
    private final Provider chatProvider;
    /**
     * Supplies the AppMetricaReporter.
     */
    private final Provider accountProvider;
    /**
     * Supplies the ChatInputHeightState.
     */
    private final Provider heightStateProvider;
    /**
     * Supplies the Keyboarder, which is the last constructor argument.
     */
    private final Provider keyboarderProvider;

    private TimelinePresenterFactory(Provider c0Provider, Provider dependencyProvider, Provider chatProvider, Provider accountProvider, Provider heightStateProvider, Provider keyboarderProvider) {
        this.c0Provider = c0Provider;
        this.dependencyProvider = dependencyProvider;
        this.chatProvider = chatProvider;
        this.accountProvider = accountProvider;
        this.heightStateProvider = heightStateProvider;
        this.keyboarderProvider = keyboarderProvider;
    }

    public static TimelinePresenterFactory create(Provider c0Provider, Provider dependencyProvider, Provider chatProvider, Provider accountProvider, Provider heightStateProvider, Provider keyboarderProvider) {
        return new TimelinePresenterFactory(c0Provider, dependencyProvider, chatProvider, accountProvider, heightStateProvider, keyboarderProvider);
    }

    public static ChatInputLayoutController newInstance(ChatTimelineLayout chatTimelineLayout, MiniAppFeature.MiniAppDependencies miniAppDependencies, CoroutineDispatchers coroutineDispatchers, AppMetricaReporter appMetricaReporter, ChatInputHeightState chatInputHeightState, Keyboarder keyboarder) {
        return new ChatInputLayoutController(chatTimelineLayout, miniAppDependencies, coroutineDispatchers, appMetricaReporter, chatInputHeightState, keyboarder);
    }

    @Override
    public ChatInputLayoutController get() {
        // Providers are queried left to right. If one throws or yields the wrong type, no
        // controller is created and the providers after it are not called.
        return newInstance((ChatTimelineLayout) this.c0Provider.get(), (MiniAppFeature.MiniAppDependencies) this.dependencyProvider.get(), (CoroutineDispatchers) this.chatProvider.get(), (AppMetricaReporter) this.accountProvider.get(), (ChatInputHeightState) this.heightStateProvider.get(), (Keyboarder) this.keyboarderProvider.get());
    }
}
