/*
 * Builds ProfileStatusSubscriber from a user status controller and a statuses toggle, both
 * deferred behind Lazy, plus a ProfileCoroutineScope and the AppDatabase. get() resolves the scope
 * and database immediately and wraps the two raw providers in separate DoubleCheck instances. It
 * constructs a new subscriber through newInstance on every call.
 */
package com.yandex.messaging.internal.authorized.sync;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncRepositoryFactory implements Factory<ProfileStatusSubscriber> {
  /**
   * Raw provider; it is reached only through the Lazy in get(), which invokes it at most once per
   * subscriber.
   */
  private final Provider userStatusControllerProvider;

  private final Provider<ProfileCoroutineScope> scopeProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider statusesToggleProvider;

  private SyncRepositoryFactory(
      Provider userStatusControllerProvider,
      Provider<ProfileCoroutineScope> scopeProvider, Provider<AppDatabase> databaseProvider,
      Provider statusesToggleProvider) {
    this.userStatusControllerProvider = userStatusControllerProvider;
    this.scopeProvider = scopeProvider;
    this.databaseProvider = databaseProvider;
    this.statusesToggleProvider = statusesToggleProvider;
  }

  public static SyncRepositoryFactory create(
      Provider userStatusControllerProvider,
      Provider<ProfileCoroutineScope> scopeProvider, Provider<AppDatabase> databaseProvider,
      Provider statusesToggleProvider) {
    return new SyncRepositoryFactory(userStatusControllerProvider, scopeProvider, databaseProvider, statusesToggleProvider);
  }

  public static ProfileStatusSubscriber newInstance(
      Lazy userStatusController, ProfileCoroutineScope scope,
      AppDatabase database, Lazy statusesToggle) {
    return new ProfileStatusSubscriber(userStatusController, scope, database, statusesToggle);
  }

  @Override
  public ProfileStatusSubscriber get() {
    // The two Lazy wrappers are independent: reading one does not resolve the other, and either
    // may never be resolved if the subscriber does not ask for it.
    return newInstance(DoubleCheck.lazy(userStatusControllerProvider), scopeProvider.get(), databaseProvider.get(), DoubleCheck.lazy(statusesToggleProvider));
  }
}
