/*
 * Builds a ChooseOrganizationDialog from an Activity and an OrganizationPickerController. get
 * reads both providers, activity first, and hands them to newInstance, which only calls the dialog
 * constructor.
 */
package chatlist.organizations;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityPresenterFactory implements Factory<ChooseOrganizationDialog> {
  private final Provider<Activity> activityProvider;

  private final Provider<OrganizationPickerController> presenterProvider;

  private ActivityPresenterFactory(Provider<Activity> activityProvider,
      Provider<OrganizationPickerController> presenterProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
  }

  public static ActivityPresenterFactory create(Provider<Activity> activityProvider,
      Provider<OrganizationPickerController> presenterProvider) {
    return new ActivityPresenterFactory(activityProvider, presenterProvider);
  }

  public static ChooseOrganizationDialog newInstance(Activity activity,
      OrganizationPickerController presenter) {
    return new ChooseOrganizationDialog(activity, presenter);
  }

  @Override
  public ChooseOrganizationDialog get() {
    // Each call constructs a new dialog. Whether the controller is new as well depends on
    // presenterProvider.
    return newInstance(activityProvider.get(), presenterProvider.get());
  }
}
