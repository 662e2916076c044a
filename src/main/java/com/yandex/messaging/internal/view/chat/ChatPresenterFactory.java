/*
 * Dagger-style factory that builds a ChatPresenter from eight injected providers. create stores
 * the providers once, and each get() call pulls one value from every provider, casts it to the
 * constructor's parameter type and passes it to newInstance. newInstance can also be called
 * directly when the caller already holds the dependencies.
 */
package com.yandex.messaging.internal.view.chat;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.analytics.ViewShownLogger;
import com.yandex.messaging.internal.ChatSettings;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.ui.timeline.TimelineAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory {
  /**
   * The providers are raw, untyped Providers, so each type is checked only by the cast in get().
   */
  private final Provider activityProvider;

  private final Provider analyticsProvider;

  private final Provider inputHeightStateProvider;

  private final Provider requestProvider;

  private final Provider searchControllerProvider;

  private final Provider settingsProvider;

  private final Provider paramsProvider;

  private final Provider timelineProvider;

  /**
   * Private, so instances come only from create; the argument order fixes which provider feeds
   * which constructor parameter.
   */
  private ChatPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
    this.activityProvider = provider;
    this.analyticsProvider = provider2;
    this.inputHeightStateProvider = provider3;
    this.requestProvider = provider4;
    this.searchControllerProvider = provider5;
    this.settingsProvider = provider6;
    this.paramsProvider = provider7;
    this.timelineProvider = provider8;
  }

  public static ChatPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
    return new ChatPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
  }

  /**
   * Builds the presenter with no provider lookup; the parameter order matches ChatPresenter's
   * constructor one to one.
   */
  public static ChatPresenter newInstance(Activity activity, ViewShownLogger viewShownLogger, ChatInputHeightState chatInputHeightState, ChatRequest chatRequest, ChatTitleHolder chatTitleHolder, ChatSettings chatSettings, GetChatInfoUseCase getChatInfoUseCase, TimelineAdapter timelineAdapter) {
    return new ChatPresenter(activity, viewShownLogger, chatInputHeightState, chatRequest, chatTitleHolder, chatSettings, getChatInfoUseCase, timelineAdapter);
  }

  @Override
  public ChatPresenter get() {
    // Calls every provider on each get(), so providers that are not scoped give each presenter
    // fresh dependencies. searchControllerProvider feeds the ChatTitleHolder argument and
    // paramsProvider feeds GetChatInfoUseCase. A provider that returns the wrong type fails here
    // with a ClassCastException.
    return newInstance((Activity) this.activityProvider.get(), (ViewShownLogger) this.analyticsProvider.get(), (ChatInputHeightState) this.inputHeightStateProvider.get(), (ChatRequest) this.requestProvider.get(), (ChatTitleHolder) this.searchControllerProvider.get(), (ChatSettings) this.settingsProvider.get(), (GetChatInfoUseCase) this.paramsProvider.get(), (TimelineAdapter) this.timelineProvider.get());
  }
}
