/*
 * Dagger factory that produces a Timeline from a ChatRequestHandler, a ChatRequest and an
 * OutgoingMessageSender. get() resolves the three providers on each call and hands them to
 * newInstance, which builds a new Timeline with them in that order.
 */
package chat.timeline;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.view.timeline.OutgoingMessageSender;

import dagger.internal.Factory;
import dagger.internal.Provider;

import requests.ChatRequestHandler;

public final class TimelineFactory implements Factory<Timeline> {
  private final Provider timelineProvider;

  private final Provider chatRequestProvider;

  private final Provider viewProvider;

  private TimelineFactory(Provider timelineProvider, Provider chatRequestProvider, Provider viewProvider) {
    this.timelineProvider = timelineProvider;
    this.chatRequestProvider = chatRequestProvider;
    this.viewProvider = viewProvider;
  }

  public static Timeline newInstance(ChatRequestHandler timelineProvider,
      ChatRequest chatRequestProvider, OutgoingMessageSender viewProvider) {
    return new Timeline(timelineProvider, chatRequestProvider, viewProvider);
  }

  @Override
  public Timeline get() {
    // timelineProvider yields the ChatRequestHandler and viewProvider yields the
    // OutgoingMessageSender, so keep this mapping when the constructor changes. A provider in the
    // wrong slot still compiles but fails at the cast.
    return newInstance((ChatRequestHandler) timelineProvider.get(),
        (ChatRequest) chatRequestProvider.get(), (OutgoingMessageSender) viewProvider.get());
  }

  public static TimelineFactory create(Provider timelineProvider, Provider chatRequestProvider,
      Provider viewProvider) {
    return new TimelineFactory(timelineProvider, chatRequestProvider, viewProvider);
  }
}
