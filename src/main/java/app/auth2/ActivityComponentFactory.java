/*
 * Produces a ConnectionProgressBrick for the Activity its Provider yields. get reads the provider
 * again on each call, so each call builds a new brick. newInstance does the same from an Activity
 * already in hand.
 */
package app.auth2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityComponentFactory implements Factory<ConnectionProgressBrick> {

  private final Provider<Activity> activityProvider;

  private ActivityComponentFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityComponentFactory create(
      Provider<Activity> activityProvider) {
    return new ActivityComponentFactory(activityProvider);
  }

  public static ConnectionProgressBrick newInstance(Activity activity) {
    return new ConnectionProgressBrick(activity);
  }

  @Override
  public ConnectionProgressBrick get() {
    return newInstance(activityProvider.get());
  }
}
