/*
 * Dagger factory whose output type is ReportMenuController, built from a ChatRequest, an Activity,
 * ChatActions and a MessageMenuReporter. create holds the four providers without reading them.
 * Each get call resolves all four in that order and passes them to newInstance. newInstance is the
 * only place here that fixes the constructor's argument order, so a change to
 * ReportMenuController's parameters must be made there.
 */
package com.yandex.messaging.internal.view.timeline;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class MessageMenuPresenterFactory implements Factory<ReportMenuController> {
  private final Provider<ChatRequest> requestProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<ChatActions> actionsProvider;

  private final Provider<MessageMenuReporter> reporterProvider;

  private MessageMenuPresenterFactory(Provider<ChatRequest> requestProvider,
      Provider<Activity> activityProvider, Provider<ChatActions> actionsProvider,
      Provider<MessageMenuReporter> reporterProvider) {
    this.requestProvider = requestProvider;
    this.activityProvider = activityProvider;
    this.actionsProvider = actionsProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public ReportMenuController get() {
    // All four providers are resolved on every call, and no ReportMenuController is reused between
    // calls.
    return newInstance(requestProvider.get(), activityProvider.get(), actionsProvider.get(), reporterProvider.get());
  }

  public static MessageMenuPresenterFactory create(Provider<ChatRequest> requestProvider,
      Provider<Activity> activityProvider, Provider<ChatActions> actionsProvider,
      Provider<MessageMenuReporter> reporterProvider) {
    return new MessageMenuPresenterFactory(requestProvider, activityProvider, actionsProvider, reporterProvider);
  }

  public static ReportMenuController newInstance(ChatRequest arg0, Activity arg1, ChatActions arg2,
      MessageMenuReporter arg3) {
    return new ReportMenuController(arg0, arg1, arg2, arg3);
  }
}
