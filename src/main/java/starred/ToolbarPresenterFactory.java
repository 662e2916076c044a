/*
 * Builds a StarredMessagesView from the hosting Activity and a BackButtonToolbar. get() pulls both
 * providers, and newInstance constructs a new view on each call; ChatScreenFactory passes this
 * view first to StarredListController.
 */
package starred;

import android.app.Activity;

import com.yandex.messaging.ui.toolbar.BackButtonToolbar;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ToolbarPresenterFactory implements Factory<StarredMessagesView> {
  private final Provider<Activity> activityProvider;

  /**
   * Supplies the toolbar, the second constructor argument.
   */
  private final Provider<BackButtonToolbar> toolbarViewProvider;

  private ToolbarPresenterFactory(Provider<Activity> activityProvider,
      Provider<BackButtonToolbar> toolbarViewProvider) {
    this.activityProvider = activityProvider;
    this.toolbarViewProvider = toolbarViewProvider;
  }

  @Override
  public StarredMessagesView get() {
    // The Activity is fetched before the toolbar.
    return newInstance(activityProvider.get(), toolbarViewProvider.get());
  }

  public static ToolbarPresenterFactory create(Provider<Activity> activityProvider,
      Provider<BackButtonToolbar> toolbarViewProvider) {
    return new ToolbarPresenterFactory(activityProvider, toolbarViewProvider);
  }

  /**
   * Both arguments go unchanged to the StarredMessagesView constructor.
   */
  public static StarredMessagesView newInstance(Activity activity, BackButtonToolbar toolbarView) {
    return new StarredMessagesView(activity, toolbarView);
  }
}
