/*
 * Dagger-style factory for ChatSearchToolbar. create captures five providers, and each get() call
 * reads them in order, casts each result and passes the values to newInstance, which calls the
 * injected constructor. Callers that already hold the dependencies can call newInstance directly.
 */
package com.yandex.messaging.internal.view.chat;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.analytics.ViewShownLogger;
import com.yandex.messaging.internal.GetChatInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSearchToolbarFactory implements Factory {
  private final Provider activityProvider;

  private final Provider controllerProvider;

  private final Provider analyticsProvider;

  private final Provider paramsProvider;

  private final Provider requestProvider;

  /**
   * Private; the argument order decides which provider fills which toolbar parameter, with
   * controllerProvider supplying the ChatTitleHolder.
   */
  private ChatSearchToolbarFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
    this.activityProvider = provider;
    this.controllerProvider = provider2;
    this.analyticsProvider = provider3;
    this.paramsProvider = provider4;
    this.requestProvider = provider5;
  }

  public static ChatSearchToolbarFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
    return new ChatSearchToolbarFactory(provider, provider2, provider3, provider4, provider5);
  }

  /**
   * Calls the constructor directly, so its side effects (inflation, listener wiring, the shown
   * log) happen on every call.
   */
  public static ChatSearchToolbar newInstance(Activity activity, ChatTitleHolder chatTitleHolder, ViewShownLogger viewShownLogger, GetChatInfoUseCase getChatInfoUseCase, ChatRequest chatRequest) {
    return new ChatSearchToolbar(activity, chatTitleHolder, viewShownLogger, getChatInfoUseCase, chatRequest);
  }

  @Override
  public ChatSearchToolbar get() {
    // Builds a new toolbar, with a new inflated view, on each call; a provider of the wrong type
    // fails the cast here.
    return newInstance((Activity) this.activityProvider.get(), (ChatTitleHolder) this.controllerProvider.get(), (ViewShownLogger) this.analyticsProvider.get(), (GetChatInfoUseCase) this.paramsProvider.get(), (ChatRequest) this.requestProvider.get());
  }
}
