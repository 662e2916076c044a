/*
 * Dagger factory that produces an ActivityNavigator from an Activity and an AppMetricaReporter.
 * create() stores the two providers, and each get() reads both, casts them and builds a new
 * ActivityNavigator through newInstance.
 */
package actions;

import android.app.Activity;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityNavigatorFactory implements Factory<ActivityNavigator> {
  private final Provider activityProvider;

  private final Provider sdkProvider;

  private ActivityNavigatorFactory(Provider activityProvider, Provider sdkProvider) {
    this.activityProvider = activityProvider;
    this.sdkProvider = sdkProvider;
  }

  public static ActivityNavigator newInstance(Activity activityProvider,
      AppMetricaReporter sdkProvider) {
    return new ActivityNavigator(activityProvider, sdkProvider);
  }

  @Override
  public ActivityNavigator get() {
    // sdkProvider supplies the AppMetricaReporter. Nothing is cached, so each call makes a new
    // navigator.
    return newInstance((Activity) activityProvider.get(), (AppMetricaReporter) sdkProvider.get());
  }

  public static ActivityNavigatorFactory create(Provider activityProvider,
      Provider sdkProvider) {
    return new ActivityNavigatorFactory(activityProvider, sdkProvider);
  }
}
