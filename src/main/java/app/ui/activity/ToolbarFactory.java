/*
 * create() stores the two providers without resolving them. get() resolves both at call time and
 * forwards them through newInstance to the constructor. ActivityScopeFactory consumes this type as
 * the first argument of DebugPanelBrick.
 */
package app.ui.activity;

import android.app.Activity;

import com.yandex.messaging.ui.toolbar.BackButtonToolbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds BottomProgressPanelManager from the Activity and its BackButtonToolbar.
 */
public final class ToolbarFactory implements Factory<BottomProgressPanelManager> {
  /**
   * Resolved on each get(); the manager receives whatever instance the Activity binding yields.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<BackButtonToolbar> backButtonToolbarProvider;

  private ToolbarFactory(Provider<Activity> activityProvider,
      Provider<BackButtonToolbar> backButtonToolbarProvider) {
    this.activityProvider = activityProvider;
    this.backButtonToolbarProvider = backButtonToolbarProvider;
  }

  public static ToolbarFactory create(Provider<Activity> activityProvider,
      Provider<BackButtonToolbar> backButtonToolbarProvider) {
    return new ToolbarFactory(activityProvider, backButtonToolbarProvider);
  }

  /**
   * Static path that bypasses the providers; the argument order matches the constructor.
   */
  public static BottomProgressPanelManager newInstance(Activity activity,
      BackButtonToolbar backButtonToolbar) {
    return new BottomProgressPanelManager(activity, backButtonToolbar);
  }

  @Override
  public BottomProgressPanelManager get() {
    // A new BottomProgressPanelManager per call; sharing one requires a scoped binding elsewhere.
    return newInstance(activityProvider.get(), backButtonToolbarProvider.get());
  }
}
