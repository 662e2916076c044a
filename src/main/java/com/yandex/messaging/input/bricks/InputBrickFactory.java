/*
 * Builds an InputBrick from the activity, a shown-view logger, a login launcher, the selection
 * panel and the shared input height state. get() resolves each of the five providers once and
 * forwards the values to newInstance, which calls the constructor. create only stores the
 * providers. Every get() returns a new brick, and the factory holds no other state.
 */
package com.yandex.messaging.input.bricks;

import android.app.Activity;

import app.auth2.LoginLauncher;

import com.yandex.messaging.analytics.ViewShownLogger;
import com.yandex.messaging.internal.view.chat.ChatInputHeightState;
import com.yandex.messaging.internal.view.input.selection.SelectionPanel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InputBrickFactory implements Factory<InputBrick> {
  private final Provider<Activity> activityProvider;

  private final Provider<ViewShownLogger> viewShownLoggerProvider;

  /**
   * Takes a LoginLauncher where ChatBrickFactory takes an AuthLauncher; the two factories are
   * otherwise built the same way.
   */
  private final Provider<LoginLauncher> loginLauncherProvider;

  private final Provider<SelectionPanel> selectionPanelProvider;

  private final Provider<ChatInputHeightState> heightStateProvider;

  private InputBrickFactory(
      Provider<Activity> activityProvider,
      Provider<ViewShownLogger> viewShownLoggerProvider,
      Provider<LoginLauncher> loginLauncherProvider,
      Provider<SelectionPanel> selectionPanelProvider,
      Provider<ChatInputHeightState> heightStateProvider) {
    this.activityProvider = activityProvider;
    this.viewShownLoggerProvider = viewShownLoggerProvider;
    this.loginLauncherProvider = loginLauncherProvider;
    this.selectionPanelProvider = selectionPanelProvider;
    this.heightStateProvider = heightStateProvider;
  }

  @Override
  public InputBrick get() {
    // Dependencies are resolved at call time, so a brick built later gets whatever the providers
    // supply at that moment.
    return newInstance(activityProvider.get(), viewShownLoggerProvider.get(), loginLauncherProvider.get(), selectionPanelProvider.get(), heightStateProvider.get());
  }

  public static InputBrickFactory create(
      Provider<Activity> activityProvider,
      Provider<ViewShownLogger> viewShownLoggerProvider,
      Provider<LoginLauncher> loginLauncherProvider,
      Provider<SelectionPanel> selectionPanelProvider,
      Provider<ChatInputHeightState> heightStateProvider) {
    return new InputBrickFactory(activityProvider, viewShownLoggerProvider, loginLauncherProvider, selectionPanelProvider, heightStateProvider);
  }

  /**
   * Static path for callers that already hold the resolved values.
   */
  public static InputBrick newInstance(
      Activity activity,
      ViewShownLogger viewShownLogger,
      LoginLauncher loginLauncher,
      SelectionPanel selectionPanel,
      ChatInputHeightState heightState) {
    return new InputBrick(activity, viewShownLogger, loginLauncher, selectionPanel, heightState);
  }
}
