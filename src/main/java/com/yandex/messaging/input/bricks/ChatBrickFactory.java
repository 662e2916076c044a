/*
 * Builds a ChatBrick from six injected dependencies: the activity, a shown-view logger, an auth
 * launcher, the selection panel, the shared input height state and chat features. Each get() pulls
 * one value from every provider and hands them to newInstance, which calls the constructor. create
 * is the static entry that wires the providers in. The factory keeps only providers, so any
 * scoping or reuse of the dependencies is up to those providers, not to this class.
 */
package com.yandex.messaging.input.bricks;

import android.app.Activity;

import app.auth2.AuthLauncher;

import com.yandex.messaging.analytics.ViewShownLogger;
import com.yandex.messaging.internal.ChatFeatures;
import com.yandex.messaging.internal.view.chat.ChatInputHeightState;
import com.yandex.messaging.internal.view.input.selection.SelectionPanel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatBrickFactory implements Factory<ChatBrick> {
  /**
   * Providers are held rather than values, so each get() reads the instances current at build
   * time.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<ViewShownLogger> viewShownLoggerProvider;

  private final Provider<AuthLauncher> authLauncherProvider;

  private final Provider<SelectionPanel> selectionPanelProvider;

  private final Provider<ChatInputHeightState> heightStateProvider;

  private final Provider<ChatFeatures> chatFeaturesProvider;

  private ChatBrickFactory(
      Provider<Activity> activityProvider,
      Provider<ViewShownLogger> viewShownLoggerProvider,
      Provider<AuthLauncher> authLauncherProvider,
      Provider<SelectionPanel> selectionPanelProvider,
      Provider<ChatInputHeightState> heightStateProvider,
      Provider<ChatFeatures> chatFeaturesProvider) {
    this.activityProvider = activityProvider;
    this.viewShownLoggerProvider = viewShownLoggerProvider;
    this.authLauncherProvider = authLauncherProvider;
    this.selectionPanelProvider = selectionPanelProvider;
    this.heightStateProvider = heightStateProvider;
    this.chatFeaturesProvider = chatFeaturesProvider;
  }

  @Override
  public ChatBrick get() {
    // Providers are queried in constructor parameter order, and every call returns a new
    // ChatBrick.
    return newInstance(activityProvider.get(), viewShownLoggerProvider.get(), authLauncherProvider.get(), selectionPanelProvider.get(), heightStateProvider.get(), chatFeaturesProvider.get());
  }

  public static ChatBrickFactory create(
      Provider<Activity> activityProvider,
      Provider<ViewShownLogger> viewShownLoggerProvider,
      Provider<AuthLauncher> authLauncherProvider,
      Provider<SelectionPanel> selectionPanelProvider,
      Provider<ChatInputHeightState> heightStateProvider,
      Provider<ChatFeatures> chatFeaturesProvider) {
    return new ChatBrickFactory(activityProvider, viewShownLoggerProvider, authLauncherProvider, selectionPanelProvider, heightStateProvider, chatFeaturesProvider);
  }

  /**
   * Static so callers can build a ChatBrick from values they have already resolved, without a
   * factory.
   */
  public static ChatBrick newInstance(
      Activity activity,
      ViewShownLogger viewShownLogger,
      AuthLauncher authLauncher,
      SelectionPanel selectionPanel,
      ChatInputHeightState heightState,
      ChatFeatures chatFeatures) {
    return new ChatBrick(activity, viewShownLogger, authLauncher, selectionPanel, heightState, chatFeatures);
  }
}
