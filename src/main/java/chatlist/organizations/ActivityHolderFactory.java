/*
 * Builds an OrganizationPicker for an Activity. get reads the activity provider and newInstance
 * calls the constructor.
 */
package chatlist.organizations;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityHolderFactory implements Factory<OrganizationPicker> {
  private final Provider<Activity> activityProvider;

  private ActivityHolderFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityHolderFactory create(Provider<Activity> activityProvider) {
    return new ActivityHolderFactory(activityProvider);
  }

  public static OrganizationPicker newInstance(Activity activity) {
    return new OrganizationPicker(activity);
  }

  @Override
  public OrganizationPicker get() {
    // Each call creates a separate picker, even when the provider returns the same activity.
    return newInstance(activityProvider.get());
  }
}
