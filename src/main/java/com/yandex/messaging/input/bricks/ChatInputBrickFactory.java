/*
 * Builds an UnblockInputBrick from eight injected dependencies, among them the UnblockInputView
 * that serves as its ui, chat actions, the ChatRequest and a GetChatInfoUseCase. Each get()
 * resolves every provider once and passes the values to newInstance, which calls the constructor.
 * create only stores the providers. Nothing is cached here, so each get() yields a new brick,
 * while the ui, the request and the other parts are as fresh or as shared as their own providers
 * make them.
 */
package com.yandex.messaging.input.bricks;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.analytics.ViewShownLogger;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.internal.view.chat.ChatInputHeightState;
import com.yandex.messaging.internal.view.input.selection.SelectionPanel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatInputBrickFactory implements Factory<UnblockInputBrick> {
  private final Provider<Activity> activityProvider;

  /**
   * Supplies the view half of the brick; ActivityBrickFactory in this package produces this type.
   */
  private final Provider<UnblockInputView> uiProvider;

  private final Provider<ChatActions> actionsProvider;

  private final Provider<ViewShownLogger> viewShownLoggerProvider;

  private final Provider<SelectionPanel> selectionPanelProvider;

  private final Provider<ChatInputHeightState> heightStateProvider;

  /**
   * The chat being shown. Like the other providers, it is resolved on each get(), not at
   * construction.
   */
  private final Provider<ChatRequest> requestProvider;

  private final Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider;

  private ChatInputBrickFactory(
      Provider<Activity> activityProvider,
      Provider<UnblockInputView> uiProvider,
      Provider<ChatActions> actionsProvider,
      Provider<ViewShownLogger> viewShownLoggerProvider,
      Provider<SelectionPanel> selectionPanelProvider,
      Provider<ChatInputHeightState> heightStateProvider,
      Provider<ChatRequest> requestProvider,
      Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider) {
    this.activityProvider = activityProvider;
    this.uiProvider = uiProvider;
    this.actionsProvider = actionsProvider;
    this.viewShownLoggerProvider = viewShownLoggerProvider;
    this.selectionPanelProvider = selectionPanelProvider;
    this.heightStateProvider = heightStateProvider;
    this.requestProvider = requestProvider;
    this.getChatInfoUseCaseProvider = getChatInfoUseCaseProvider;
  }

  @Override
  public UnblockInputBrick get() {
    // Each provider is queried once per call, in the order of the newInstance parameters.
    return newInstance(activityProvider.get(), uiProvider.get(), actionsProvider.get(), viewShownLoggerProvider.get(), selectionPanelProvider.get(), heightStateProvider.get(), requestProvider.get(), getChatInfoUseCaseProvider.get());
  }

  public static ChatInputBrickFactory create(
      Provider<Activity> activityProvider,
      Provider<UnblockInputView> uiProvider,
      Provider<ChatActions> actionsProvider,
      Provider<ViewShownLogger> viewShownLoggerProvider,
      Provider<SelectionPanel> selectionPanelProvider,
      Provider<ChatInputHeightState> heightStateProvider,
      Provider<ChatRequest> requestProvider,
      Provider<GetChatInfoUseCase> getChatInfoUseCaseProvider) {
    return new ChatInputBrickFactory(activityProvider, uiProvider, actionsProvider, viewShownLoggerProvider, selectionPanelProvider, heightStateProvider, requestProvider, getChatInfoUseCaseProvider);
  }

  /**
   * Static so a brick can be built from resolved values without going through providers.
   */
  public static UnblockInputBrick newInstance(
      Activity activity,
      UnblockInputView ui,
      ChatActions actions,
      ViewShownLogger viewShownLogger,
      SelectionPanel selectionPanel,
      ChatInputHeightState heightState,
      ChatRequest request,
      GetChatInfoUseCase getChatInfoUseCase) {
    return new UnblockInputBrick(activity, ui, actions, viewShownLogger, selectionPanel, heightState, request, getChatInfoUseCase);
  }
}
