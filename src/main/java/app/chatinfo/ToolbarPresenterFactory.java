/*
 * Builds a SearchToolbarBrick from the Activity, the ToolbarConfig and a Lazy of the
 * AgeRestrictionFragment. The fragment is wrapped instead of resolved because the types form a
 * loop: the fragment takes a BookItemListener, the listener takes this brick, and the brick takes
 * the fragment. The fragment can therefore only be requested after the brick exists.
 */
package app.chatinfo;

import android.app.Activity;

import com.yandex.messaging.ui.toolbar.ToolbarConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ToolbarPresenterFactory implements Factory<SearchToolbarBrick> {
  private final Provider<Activity> activityProvider;

  private final Provider<ToolbarConfig> toolbarConfigProvider;

  private final Provider<AgeRestrictionFragment> lazyProvider;

  private ToolbarPresenterFactory(Provider<Activity> activityProvider,
      Provider<ToolbarConfig> toolbarConfigProvider,
      Provider<AgeRestrictionFragment> lazyProvider) {
    this.activityProvider = activityProvider;
    this.toolbarConfigProvider = toolbarConfigProvider;
    this.lazyProvider = lazyProvider;
  }

  @Override
  public SearchToolbarBrick get() {
    // DoubleCheck.lazy makes a new Lazy on each call. Its first get() asks the provider, and later
    // get() calls return that same fragment.
    return newInstance(activityProvider.get(), toolbarConfigProvider.get(), DoubleCheck.lazy(lazyProvider));
  }

  public static ToolbarPresenterFactory create(Provider<Activity> activityProvider,
      Provider<ToolbarConfig> toolbarConfigProvider,
      Provider<AgeRestrictionFragment> lazyProvider) {
    return new ToolbarPresenterFactory(activityProvider, toolbarConfigProvider, lazyProvider);
  }

  public static SearchToolbarBrick newInstance(Activity activity, ToolbarConfig toolbarConfig,
      Lazy<AgeRestrictionFragment> lazy) {
    return new SearchToolbarBrick(activity, toolbarConfig, lazy);
  }
}
