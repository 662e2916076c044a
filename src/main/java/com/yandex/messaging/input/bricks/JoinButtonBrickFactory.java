/*
 * Builds a JoinButtonBrick from the activity, a shown-view logger, the selection panel, a
 * JoinController and the shared input height state. get() resolves each provider once and passes
 * the values to newInstance. newInstance calls the package-private @Inject constructor of
 * JoinButtonBrick, which it can reach only because both classes are in the same package. Each
 * get() returns a new brick whose view is inflated anew.
 */
package com.yandex.messaging.input.bricks;

import android.app.Activity;

import com.yandex.messaging.analytics.ViewShownLogger;
import com.yandex.messaging.chat.join.JoinController;
import com.yandex.messaging.internal.view.chat.ChatInputHeightState;
import com.yandex.messaging.internal.view.input.selection.SelectionPanel;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JoinButtonBrickFactory implements Factory<JoinButtonBrick> {
  private final Provider<Activity> activityProvider;

  private final Provider<ViewShownLogger> viewShownLoggerProvider;

  private final Provider<SelectionPanel> selectionPanelProvider;

  private final Provider<JoinController> joinControllerProvider;

  private final Provider<ChatInputHeightState> heightStateProvider;

  private JoinButtonBrickFactory(
      Provider<Activity> activityProvider,
      Provider<ViewShownLogger> viewShownLoggerProvider,
      Provider<SelectionPanel> selectionPanelProvider,
      Provider<JoinController> joinControllerProvider,
      Provider<ChatInputHeightState> heightStateProvider) {
    this.activityProvider = activityProvider;
    this.viewShownLoggerProvider = viewShownLoggerProvider;
    this.selectionPanelProvider = selectionPanelProvider;
    this.joinControllerProvider = joinControllerProvider;
    this.heightStateProvider = heightStateProvider;
  }

  @Override
  public JoinButtonBrick get() {
    // Every call creates a new brick, so each one inflates its own view and registers its own
    // click handler.
    return newInstance(activityProvider.get(), viewShownLoggerProvider.get(), selectionPanelProvider.get(), joinControllerProvider.get(), heightStateProvider.get());
  }

  public static JoinButtonBrickFactory create(
      Provider<Activity> activityProvider,
      Provider<ViewShownLogger> viewShownLoggerProvider,
      Provider<SelectionPanel> selectionPanelProvider,
      Provider<JoinController> joinControllerProvider,
      Provider<ChatInputHeightState> heightStateProvider) {
    return new JoinButtonBrickFactory(activityProvider, viewShownLoggerProvider, selectionPanelProvider, joinControllerProvider, heightStateProvider);
  }

  /**
   * Static so a brick can be built from resolved values; the argument order must follow the
   * JoinButtonBrick constructor.
   */
  public static JoinButtonBrick newInstance(
      Activity activity,
      ViewShownLogger viewShownLogger,
      SelectionPanel selectionPanel,
      JoinController joinController,
      ChatInputHeightState heightState) {
    return new JoinButtonBrick(activity, viewShownLogger, selectionPanel, joinController, heightState);
  }
}
