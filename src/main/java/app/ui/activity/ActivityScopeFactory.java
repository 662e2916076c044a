/*
 * Dagger factory whose get() resolves a BottomProgressPanelManager and an Activity and passes both
 * to the DebugPanelBrick constructor; each call builds a new brick.
 */
package app.ui.activity;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds DebugPanelBrick from a BottomProgressPanelManager and the current Activity.
 */
public final class ActivityScopeFactory implements Factory<DebugPanelBrick> {
  /**
   * Supplies the BottomProgressPanelManager that newInstance passes as the first constructor
   * argument.
   */
  private final Provider<BottomProgressPanelManager> debugPanelBrick2Provider;

  private final Provider<Activity> activityProvider;

  private ActivityScopeFactory(Provider<BottomProgressPanelManager> debugPanelBrick2Provider,
      Provider<Activity> activityProvider) {
    this.debugPanelBrick2Provider = debugPanelBrick2Provider;
    this.activityProvider = activityProvider;
  }

  public static ActivityScopeFactory create(Provider<BottomProgressPanelManager> debugPanelBrick2Provider,
      Provider<Activity> activityProvider) {
    return new ActivityScopeFactory(debugPanelBrick2Provider, activityProvider);
  }

  public static DebugPanelBrick newInstance(BottomProgressPanelManager debugPanelBrick2, Activity activity) {
    return new DebugPanelBrick(debugPanelBrick2, activity);
  }

  @Override
  public DebugPanelBrick get() {
    // Both providers are called on each get(); when the manager comes from ToolbarFactory, this
    // also builds a new BottomProgressPanelManager for each brick.
    return newInstance(debugPanelBrick2Provider.get(), activityProvider.get());
  }
}
