/*
 * Builds an AuthLauncher from an Activity and a ChatFeatures, each taken from its own Provider.
 * create stores the providers, and get reads both on every call. newInstance builds the launcher
 * straight from two values already in hand.
 */
package app.auth2;

import android.app.Activity;

import com.yandex.messaging.internal.ChatFeatures;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountComponentFactory implements Factory<AuthLauncher> {

  private final Provider<Activity> activityProvider;

  /**
   * Despite its name, this supplies the ChatFeatures passed second to AuthLauncher.
   */
  private final Provider<ChatFeatures> observableProvider;

  private AccountComponentFactory(Provider<Activity> activityProvider,
      Provider<ChatFeatures> observableProvider) {
    this.activityProvider = activityProvider;
    this.observableProvider = observableProvider;
  }

  public static AccountComponentFactory create(Provider<Activity> activityProvider,
      Provider<ChatFeatures> observableProvider) {
    return new AccountComponentFactory(activityProvider, observableProvider);
  }

  public static AuthLauncher newInstance(Activity activity, ChatFeatures features) {
    return new AuthLauncher(activity, features);
  }

  @Override
  public AuthLauncher get() {
    return newInstance(activityProvider.get(), observableProvider.get());
  }
}
