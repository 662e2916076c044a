/*
 * Builds the ParticipantsBrick from a ParticipantsScreen, a ChatRequest, a ViewShownLogger and
 * three untyped providers. The first three are resolved at once in get(). The last three are
 * wrapped with DoubleCheck.lazy, so the brick receives Lazy handles. Each handle calls its
 * provider only on the first get() and returns that same value afterwards.
 */
package app.participants;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.analytics.ViewShownLogger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory<ParticipantsBrick> {
  private final Provider<ParticipantsScreen> contextProvider;

  private final Provider<ChatRequest> requestProvider;

  private final Provider<ViewShownLogger> analyticsProvider;

  /**
   * Untyped provider, and the same holds for the next two. Their values reach the brick only
   * through a Lazy, so this factory checks nothing about their type.
   */
  private final Provider historyProvider;

  private final Provider messagesProvider;

  private final Provider membersProvider;

  private ChatPresenterFactory(Provider<ParticipantsScreen> contextProvider,
      Provider<ChatRequest> requestProvider, Provider<ViewShownLogger> analyticsProvider,
      Provider historyProvider,
      Provider messagesProvider,
      Provider membersProvider) {
    this.contextProvider = contextProvider;
    this.requestProvider = requestProvider;
    this.analyticsProvider = analyticsProvider;
    this.historyProvider = historyProvider;
    this.messagesProvider = messagesProvider;
    this.membersProvider = membersProvider;
  }

  public static ChatPresenterFactory create(Provider<ParticipantsScreen> contextProvider,
      Provider<ChatRequest> requestProvider, Provider<ViewShownLogger> analyticsProvider,
      Provider historyProvider,
      Provider messagesProvider,
      Provider membersProvider) {
    return new ChatPresenterFactory(contextProvider, requestProvider, analyticsProvider, historyProvider, messagesProvider, membersProvider);
  }

  public static ParticipantsBrick newInstance(ParticipantsScreen parentView, ChatRequest request,
      ViewShownLogger analytics, Lazy history,
      Lazy messages,
      Lazy members) {
    return new ParticipantsBrick(parentView, request, analytics, history, messages, members);
  }

  @Override
  public ParticipantsBrick get() {
    // A brick that never reads history, messages or members never triggers those providers. Each
    // get() makes new Lazy wrappers, so two bricks share memoized values only if the providers
    // themselves return shared objects.
    return newInstance(contextProvider.get(), requestProvider.get(), analyticsProvider.get(), DoubleCheck.lazy(historyProvider), DoubleCheck.lazy(messagesProvider), DoubleCheck.lazy(membersProvider));
  }
}
