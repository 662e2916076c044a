/*
 * Builds a ContactsPermissionController from an Activity, a lazily resolved dependency,
 * ContactsSyncSettings, SharedPreferences and an AppMetricaReporter. create stores five providers.
 * get reads four of them directly and wraps the fifth in a DoubleCheck lazy, then hands all five
 * to newInstance, which calls the constructor.
 */
package app.contacts;

import android.app.Activity;
import android.content.SharedPreferences;

import com.yandex.messaging.internal.authorized.sync.ContactsSyncSettings;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncBundleFactory implements Factory<ContactsPermissionController> {
  private final Provider<Activity> activityProvider;

  /**
   * Raw Provider with no type argument. Its value is reached only through the Lazy that get
   * builds, never by calling it directly here.
   */
  private final Provider lazyProvider;

  private final Provider<ContactsSyncSettings> syncProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<com.yandex.messaging.AppMetricaReporter> messagingProvider;

  private SyncBundleFactory(Provider<Activity> activityProvider,
      Provider lazyProvider,
      Provider<ContactsSyncSettings> syncProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<com.yandex.messaging.AppMetricaReporter> messagingProvider) {
    this.activityProvider = activityProvider;
    this.lazyProvider = lazyProvider;
    this.syncProvider = syncProvider;
    this.preferencesProvider = preferencesProvider;
    this.messagingProvider = messagingProvider;
  }

  public static SyncBundleFactory create(
      Provider<Activity> activityProvider,
      Provider lazyProvider,
      Provider<ContactsSyncSettings> syncProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<com.yandex.messaging.AppMetricaReporter> messagingProvider) {
    return new SyncBundleFactory(activityProvider, lazyProvider, syncProvider, preferencesProvider, messagingProvider);
  }

  /**
   * Takes an already built Lazy, so a caller using this path decides itself when the deferred
   * dependency gets resolved.
   */
  public static ContactsPermissionController newInstance(Activity activity,
      Lazy lazy, ContactsSyncSettings sync, SharedPreferences preferences,
      com.yandex.messaging.AppMetricaReporter messaging) {
    return new ContactsPermissionController(activity, lazy, sync, preferences, messaging);
  }

  @Override
  public ContactsPermissionController get() {
    // DoubleCheck.lazy defers the lazyProvider call until the controller first asks the Lazy for
    // its value, then keeps that value for later calls. The other four providers are queried at
    // once, in argument order.
    return newInstance(activityProvider.get(), DoubleCheck.lazy(lazyProvider), syncProvider.get(), preferencesProvider.get(), messagingProvider.get());
  }
}
