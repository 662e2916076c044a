/*
 * Supplies an AuthLoadingLayout built from the current Activity. get() resolves the activity
 * provider, and newInstance constructs a new layout on each call; create is the only way to obtain
 * the factory.
 */
package app.auth.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizationRouterFactory implements Factory<AuthLoadingLayout> {
  private final Provider<Activity> activityProvider;

  private AuthorizationRouterFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public AuthLoadingLayout get() {
    return newInstance(activityProvider.get());
  }

  public static AuthorizationRouterFactory create(Provider<Activity> activityProvider) {
    return new AuthorizationRouterFactory(activityProvider);
  }

  public static AuthLoadingLayout newInstance(Activity activity) {
    return new AuthLoadingLayout(activity);
  }
}
