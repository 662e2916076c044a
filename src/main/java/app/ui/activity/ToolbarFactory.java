package app.ui.activity;

import android.app.Activity;

import com.yandex.messaging.ui.toolbar.BackButtonToolbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds DebugPanelBrick2 from the Activity and its BackButtonToolbar.
 */
public final class ToolbarFactory implements Factory<DebugPanelBrick2> {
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

  public static DebugPanelBrick2 newInstance(Activity activity,
      BackButtonToolbar backButtonToolbar) {
    return new DebugPanelBrick2(activity, backButtonToolbar);
  }

  @Override
  public DebugPanelBrick2 get() {
    // A new DebugPanelBrick2 per call; sharing one requires a scoped binding elsewhere.
    return newInstance(activityProvider.get(), backButtonToolbarProvider.get());
  }
}
