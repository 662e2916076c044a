/*
 * Builds a ProfileMenu from a MessengerActivityComponent and a ProfileComponent. create stores the
 * two providers. get reads both, activity component first, then passes them to newInstance, which
 * calls the ProfileMenu constructor.
 */
package app.navigation3;

import com.yandex.messaging.activity.MessengerActivityComponent;
import com.yandex.messaging.profile.ProfileComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileMenuFactory implements Factory<ProfileMenu> {
  private final Provider<MessengerActivityComponent> activityProvider;

  private final Provider<ProfileComponent> profileProvider;

  private ProfileMenuFactory(Provider<MessengerActivityComponent> activityProvider,
      Provider<ProfileComponent> profileProvider) {
    this.activityProvider = activityProvider;
    this.profileProvider = profileProvider;
  }

  public static ProfileMenuFactory create(Provider<MessengerActivityComponent> activityProvider,
      Provider<ProfileComponent> profileProvider) {
    return new ProfileMenuFactory(activityProvider, profileProvider);
  }

  public static ProfileMenu newInstance(MessengerActivityComponent activity,
      ProfileComponent profile) {
    return new ProfileMenu(activity, profile);
  }

  @Override
  public ProfileMenu get() {
    // Each call builds a new ProfileMenu. The components it receives come from whatever scope
    // their providers have.
    return newInstance(activityProvider.get(), profileProvider.get());
  }
}
