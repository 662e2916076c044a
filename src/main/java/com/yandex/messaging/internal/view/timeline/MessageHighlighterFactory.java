/*
 * Dagger factory for MessageHighlighter, built from the current Activity and a ViewInvalidator.
 * create keeps both providers without reading them. get resolves both on each call and passes them
 * to newInstance. As a result, each get call builds a separate highlighter with its own animator
 * map and Paint.
 */
package com.yandex.messaging.internal.view.timeline;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class MessageHighlighterFactory implements Factory<MessageHighlighter> {
  private final Provider<Activity> activityProvider;

  private final Provider<ViewInvalidator> dependencyProvider;

  private MessageHighlighterFactory(Provider<Activity> activityProvider,
      Provider<ViewInvalidator> dependencyProvider) {
    this.activityProvider = activityProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public MessageHighlighter get() {
    return newInstance(activityProvider.get(), dependencyProvider.get());
  }

  public static MessageHighlighterFactory create(Provider<Activity> activityProvider,
      Provider<ViewInvalidator> dependencyProvider) {
    return new MessageHighlighterFactory(activityProvider, dependencyProvider);
  }

  public static MessageHighlighter newInstance(Activity arg0, ViewInvalidator arg1) {
    return new MessageHighlighter(arg0, arg1);
  }
}
