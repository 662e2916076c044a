/*
 * Dagger factory that assembles an OutgoingMessageSender from a ChatRequest, a MessageFactory and
 * ChatActions. create wraps the three providers without reading them. get resolves all three on
 * every call and hands them to newInstance. The argument order in newInstance (request, message
 * factory, actions) must match the OutgoingMessageSender constructor.
 */
package com.yandex.messaging.internal.view.timeline;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.actions.ChatActions;

import app.message.MessageFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class ChatPresenterFactory implements Factory<OutgoingMessageSender> {
  private final Provider<ChatRequest> requestProvider;

  private final Provider<MessageFactory> dependencyProvider;

  private final Provider<ChatActions> actionsProvider;

  private ChatPresenterFactory(Provider<ChatRequest> requestProvider,
      Provider<MessageFactory> dependencyProvider, Provider<ChatActions> actionsProvider) {
    this.requestProvider = requestProvider;
    this.dependencyProvider = dependencyProvider;
    this.actionsProvider = actionsProvider;
  }

  @Override
  public OutgoingMessageSender get() {
    // Every get call builds a new OutgoingMessageSender, because this factory caches nothing
    // between calls.
    return newInstance(requestProvider.get(), dependencyProvider.get(), actionsProvider.get());
  }

  public static ChatPresenterFactory create(Provider<ChatRequest> requestProvider,
      Provider<MessageFactory> dependencyProvider, Provider<ChatActions> actionsProvider) {
    return new ChatPresenterFactory(requestProvider, dependencyProvider, actionsProvider);
  }

  public static OutgoingMessageSender newInstance(ChatRequest arg0, MessageFactory arg1,
      ChatActions arg2) {
    return new OutgoingMessageSender(arg0, arg1, arg2);
  }
}
