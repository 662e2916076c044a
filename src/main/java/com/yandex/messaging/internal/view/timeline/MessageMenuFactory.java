/*
 * Dagger factory for MessageMenu, built from an Activity and a MessageMenuReporter. create stores
 * both providers without resolving them. get asks each provider for a value when it is called, the
 * activity first and then the reporter. newInstance passes them to the MessageMenu constructor in
 * that same order.
 */
package com.yandex.messaging.internal.view.timeline;

import android.app.Activity;

import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class MessageMenuFactory implements Factory<MessageMenu> {
  private final Provider<Activity> activityProvider;

  private final Provider<MessageMenuReporter> reporterProvider;

  private MessageMenuFactory(Provider<Activity> activityProvider,
      Provider<MessageMenuReporter> reporterProvider) {
    this.activityProvider = activityProvider;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public MessageMenu get() {
    return newInstance(activityProvider.get(), reporterProvider.get());
  }

  public static MessageMenuFactory create(Provider<Activity> activityProvider,
      Provider<MessageMenuReporter> reporterProvider) {
    return new MessageMenuFactory(activityProvider, reporterProvider);
  }

  public static MessageMenu newInstance(Activity arg0, MessageMenuReporter arg1) {
    return new MessageMenu(arg0, arg1);
  }
}
