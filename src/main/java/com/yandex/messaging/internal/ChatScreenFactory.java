/*
 * Dagger factory for BubbleDecoratable, which needs eight dependencies: the Activity, chat info
 * and message info helpers, a ChatRouter, span highlighting and span factories, coroutine
 * dispatchers and a SpannableFormatter. The private constructor only stores the providers. get
 * resolves every provider and passes the values to newInstance, which calls the BubbleDecoratable
 * constructor in the same order. create is the public way to build the factory from providers.
 */
package com.yandex.messaging.internal;

import android.app.Activity;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.formatting.SpannableFormatter;
import com.yandex.messaging.internal.view.timeline.TimelineSpanFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies the Activity passed first to BubbleDecoratable.
 */
public final class ChatScreenFactory implements Factory<BubbleDecoratable> {
  private final Provider<Activity> activityProvider;

  private final Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider;

  private final Provider<MessageInfoInteractor> messageInfoInteractorProvider;

  private final Provider<ChatRouter> chatRouterProvider;

  private final Provider<EditableSpanHighlighter> editableSpanHighlighterProvider;

  private final Provider<TimelineSpanFactory> timelineSpanFactoryProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<SpannableFormatter> spannableFormatterProvider;

  private ChatScreenFactory(Provider<Activity> activityProvider,
      Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider,
      Provider<MessageInfoInteractor> messageInfoInteractorProvider,
      Provider<ChatRouter> chatRouterProvider,
      Provider<EditableSpanHighlighter> editableSpanHighlighterProvider,
      Provider<TimelineSpanFactory> timelineSpanFactoryProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SpannableFormatter> spannableFormatterProvider) {
    this.activityProvider = activityProvider;
    this.getChatInfoUseCaseProvider = getChatInfoUseCaseProvider;
    this.messageInfoInteractorProvider = messageInfoInteractorProvider;
    this.chatRouterProvider = chatRouterProvider;
    this.editableSpanHighlighterProvider = editableSpanHighlighterProvider;
    this.timelineSpanFactoryProvider = timelineSpanFactoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.spannableFormatterProvider = spannableFormatterProvider;
  }

  /**
   * All eight providers are called eagerly on each call, in constructor argument order, so every
   * BubbleDecoratable gets whatever instances those providers hand out at that moment.
   */
  @Override
  public BubbleDecoratable get() {
    return newInstance(activityProvider.get(), getChatInfoUseCaseProvider.get(), messageInfoInteractorProvider.get(), chatRouterProvider.get(), editableSpanHighlighterProvider.get(), timelineSpanFactoryProvider.get(), dispatchersProvider.get(), spannableFormatterProvider.get());
  }

  /**
   * Stores the eight providers without calling any of them. Nothing is resolved until get.
   */
  public static ChatScreenFactory create(Provider<Activity> activityProvider,
      Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider,
      Provider<MessageInfoInteractor> messageInfoInteractorProvider,
      Provider<ChatRouter> chatRouterProvider,
      Provider<EditableSpanHighlighter> editableSpanHighlighterProvider,
      Provider<TimelineSpanFactory> timelineSpanFactoryProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<SpannableFormatter> spannableFormatterProvider) {
    return new ChatScreenFactory(activityProvider, getChatInfoUseCaseProvider, messageInfoInteractorProvider, chatRouterProvider, editableSpanHighlighterProvider, timelineSpanFactoryProvider, dispatchersProvider, spannableFormatterProvider);
  }

  /**
   * Parameter order must match the BubbleDecoratable constructor exactly. Several parameters are
   * unrelated types, but a reordering here would only be caught by the compiler where the types
   * differ.
   */
  public static BubbleDecoratable newInstance(Activity activity,
      GetChatInfoUseCase getChatInfoUseCase, MessageInfoInteractor messageInfoInteractor,
      ChatRouter chatRouter, EditableSpanHighlighter editableSpanHighlighter,
      TimelineSpanFactory timelineSpanFactory, CoroutineDispatchers dispatchers,
      SpannableFormatter spannableFormatter) {
    return new BubbleDecoratable(activity, getChatInfoUseCase, messageInfoInteractor, chatRouter, editableSpanHighlighter, timelineSpanFactory, dispatchers, spannableFormatter);
  }
}
