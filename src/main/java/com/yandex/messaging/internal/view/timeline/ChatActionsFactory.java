/*
 * Dagger factory for MessageActionsController. get pulls an Activity, ChatRequest, ChatActions,
 * ReportMenuController and ClipboardController from five providers and passes them, in that order,
 * to newInstance, which calls the constructor. create only stores the providers, so nothing is
 * resolved until get, and each get builds a new controller.
 */
package com.yandex.messaging.internal.view.timeline;

import android.app.Activity;

import app.common.ClipboardController;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.actions.ChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatActionsFactory implements Factory<MessageActionsController> {
  private final Provider<Activity> activityProvider;

  private final Provider<ChatRequest> requestProvider;

  private final Provider<ChatActions> actionsProvider;

  /**
   * Supplies the ReportMenuController, which goes to the controller's fourth parameter.
   */
  private final Provider<ReportMenuController> navigatorProvider;

  /**
   * Supplies the ClipboardController, the fifth and last constructor argument.
   */
  private final Provider<ClipboardController> settingsProvider;

  private ChatActionsFactory(Provider<Activity> activityProvider,
      Provider<ChatRequest> requestProvider, Provider<ChatActions> actionsProvider,
      Provider<ReportMenuController> navigatorProvider,
      Provider<ClipboardController> settingsProvider) {
    this.activityProvider = activityProvider;
    this.requestProvider = requestProvider;
    this.actionsProvider = actionsProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MessageActionsController get() {
    // Values are passed in the exact order newInstance declares its parameters.
    return newInstance(activityProvider.get(), requestProvider.get(), actionsProvider.get(), navigatorProvider.get(), settingsProvider.get());
  }

  public static ChatActionsFactory create(Provider<Activity> activityProvider,
      Provider<ChatRequest> requestProvider, Provider<ChatActions> actionsProvider,
      Provider<ReportMenuController> navigatorProvider,
      Provider<ClipboardController> settingsProvider) {
    return new ChatActionsFactory(activityProvider, requestProvider, actionsProvider, navigatorProvider, settingsProvider);
  }

  public static MessageActionsController newInstance(Activity activity, ChatRequest request,
      ChatActions actions, ReportMenuController navigator, ClipboardController settingsProvider) {
    return new MessageActionsController(activity, request, actions, navigator, settingsProvider);
  }
}
