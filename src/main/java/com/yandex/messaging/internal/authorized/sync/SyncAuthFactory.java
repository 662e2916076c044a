/*
 * Builds RegistrationStateSync from an AppDatabase, a RegistrationController and a
 * ProfileCoroutineScope. create stores the three providers. get() resolves all three eagerly, with
 * no Lazy wrapping, and passes them in constructor order through newInstance, so each call yields
 * a new RegistrationStateSync.
 */
package com.yandex.messaging.internal.authorized.sync;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.auth.RegistrationController;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncAuthFactory implements Factory<RegistrationStateSync> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<RegistrationController> registrationControllerProvider;

  /**
   * Supplies the ProfileCoroutineScope; get() hands it to RegistrationStateSync as the third
   * constructor argument.
   */
  private final Provider<ProfileCoroutineScope> fileDeleteActionProvider;

  private SyncAuthFactory(Provider<AppDatabase> databaseProvider,
      Provider<RegistrationController> registrationControllerProvider,
      Provider<ProfileCoroutineScope> fileDeleteActionProvider) {
    this.databaseProvider = databaseProvider;
    this.registrationControllerProvider = registrationControllerProvider;
    this.fileDeleteActionProvider = fileDeleteActionProvider;
  }

  public static SyncAuthFactory create(Provider<AppDatabase> databaseProvider,
      Provider<RegistrationController> registrationControllerProvider,
      Provider<ProfileCoroutineScope> fileDeleteActionProvider) {
    return new SyncAuthFactory(databaseProvider, registrationControllerProvider, fileDeleteActionProvider);
  }

  public static RegistrationStateSync newInstance(AppDatabase database,
      RegistrationController registrationController, ProfileCoroutineScope fileDeleteAction) {
    return new RegistrationStateSync(database, registrationController, fileDeleteAction);
  }

  @Override
  public RegistrationStateSync get() {
    // Argument order must match the parameters of newInstance; the database, the controller and
    // the scope are all fetched before the constructor runs.
    return newInstance(databaseProvider.get(), registrationControllerProvider.get(), fileDeleteActionProvider.get());
  }
}
