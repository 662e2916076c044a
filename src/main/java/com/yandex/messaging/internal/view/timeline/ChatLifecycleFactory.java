/*
 * Dagger factory for TimelineMessageActions. get resolves ChatActions, ChatRequest, Lifecycle and
 * a SyriRaController from four providers and forwards them in that order to newInstance, which
 * runs the constructor. The factory keeps the providers rather than their values, so each get
 * reads fresh values and returns a new object.
 */
package com.yandex.messaging.internal.view.timeline;

import androidx.lifecycle.Lifecycle;

import app.di.factories.SyriRaController;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.actions.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatLifecycleFactory implements Factory<TimelineMessageActions> {
  private final Provider<ChatActions> actionsProvider;

  private final Provider<ChatRequest> requestProvider;

  /**
   * Supplies the androidx Lifecycle, handed to the built TimelineMessageActions as its third
   * argument.
   */
  private final Provider<Lifecycle> lifecycleProvider;

  /**
   * Holds a SyriRaController despite the name; it is passed last.
   */
  private final Provider<SyriRaController> viewHostProvider;

  private ChatLifecycleFactory(Provider<ChatActions> actionsProvider,
      Provider<ChatRequest> requestProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<SyriRaController> viewHostProvider) {
    this.actionsProvider = actionsProvider;
    this.requestProvider = requestProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.viewHostProvider = viewHostProvider;
  }

  @Override
  public TimelineMessageActions get() {
    return newInstance(actionsProvider.get(), requestProvider.get(), lifecycleProvider.get(), viewHostProvider.get());
  }

  public static ChatLifecycleFactory create(Provider<ChatActions> actionsProvider,
      Provider<ChatRequest> requestProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<SyriRaController> viewHostProvider) {
    return new ChatLifecycleFactory(actionsProvider, requestProvider, lifecycleProvider, viewHostProvider);
  }

  /**
   * Static path for callers holding ready values. The last parameter keeps the name
   * viewHostProvider but takes a SyriRaController value, not a provider.
   */
  public static TimelineMessageActions newInstance(ChatActions actions, ChatRequest request,
      Lifecycle lifecycle, SyriRaController viewHostProvider) {
    return new TimelineMessageActions(actions, request, lifecycle, viewHostProvider);
  }
}
