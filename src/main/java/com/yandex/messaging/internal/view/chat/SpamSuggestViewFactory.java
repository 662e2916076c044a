/*
 * Dagger-style factory for SpamSuggestView: get() resolves the Activity now and wraps the
 * controller provider in a caching Lazy, then builds a new view.
 */
package com.yandex.messaging.internal.view.chat;

import android.app.Activity;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SpamSuggestViewFactory implements Factory {
  private final Provider activityProvider;

  private final Provider reporterProvider;

  private SpamSuggestViewFactory(Provider provider, Provider provider2) {
    this.activityProvider = provider;
    this.reporterProvider = provider2;
  }

  public static SpamSuggestViewFactory create(Provider provider, Provider provider2) {
    return new SpamSuggestViewFactory(provider, provider2);
  }

  /**
   * Takes the controller as an untyped Lazy, matching the view's Lazy<ChatBrickController>
   * parameter.
   */
  public static SpamSuggestView newInstance(Activity activity, Lazy lazy) {
    return new SpamSuggestView(activity, lazy);
  }

  @Override
  public SpamSuggestView get() {
    // Each view gets its own DoubleCheck Lazy, so the controller is resolved at most once per
    // view, on its first button click.
    return newInstance((Activity) this.activityProvider.get(), DoubleCheck.lazy(this.reporterProvider));
  }
}
