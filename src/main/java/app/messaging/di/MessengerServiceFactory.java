/*
 * Dagger factory that builds a MessengerService from seven providers: a storage change notifier,
 * the environment, organization prefs, the experiment config, a chat source fail action, the user
 * info repository and the database. get reads each provider once per call and passes the values to
 * newInstance, which calls the constructor in the same order. Nothing is cached here, so each get
 * produces a separate service.
 */
package app.messaging.di;

import com.yandex.messaging.MessengerEnvironment;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.ChatSourceFailAction;
import com.yandex.messaging.internal.storage.StorageChangeNotifier;

import app.di.factories3.UserInfoRepository;
import experiments.ExperimentConfig;
import app.organization.OrganizationPrefs;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MessengerServiceFactory implements Factory<MessengerService> {
  private final Provider<StorageChangeNotifier> notifierProvider;

  private final Provider<MessengerEnvironment> environmentProvider;

  private final Provider<OrganizationPrefs> organizationPrefsProvider;

  /**
   * Supplies the ExperimentConfig that is passed as the constructor's client argument.
   */
  private final Provider<ExperimentConfig> clientProvider;

  /**
   * Supplies the ChatSourceFailAction that is passed as failedAction.
   */
  private final Provider<ChatSourceFailAction> failedActionProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<AppDatabase> dbProvider;

  private MessengerServiceFactory(Provider<StorageChangeNotifier> notifierProvider,
      Provider<MessengerEnvironment> environmentProvider,
      Provider<OrganizationPrefs> organizationPrefsProvider,
      Provider<ExperimentConfig> clientProvider,
      Provider<ChatSourceFailAction> failedActionProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<AppDatabase> dbProvider) {
    this.notifierProvider = notifierProvider;
    this.environmentProvider = environmentProvider;
    this.organizationPrefsProvider = organizationPrefsProvider;
    this.clientProvider = clientProvider;
    this.failedActionProvider = failedActionProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public MessengerService get() {
    // All seven dependency types differ, so an argument in the wrong position fails to compile.
    return newInstance(notifierProvider.get(), environmentProvider.get(), organizationPrefsProvider.get(), clientProvider.get(), failedActionProvider.get(), userInfoRepositoryProvider.get(), dbProvider.get());
  }

  public static MessengerServiceFactory create(
      Provider<StorageChangeNotifier> notifierProvider,
      Provider<MessengerEnvironment> environmentProvider,
      Provider<OrganizationPrefs> organizationPrefsProvider,
      Provider<ExperimentConfig> clientProvider,
      Provider<ChatSourceFailAction> failedActionProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<AppDatabase> dbProvider) {
    // The constructor is private, so create is the only way to obtain a factory.
    return new MessengerServiceFactory(notifierProvider, environmentProvider, organizationPrefsProvider, clientProvider, failedActionProvider, userInfoRepositoryProvider, dbProvider);
  }

  public static MessengerService newInstance(StorageChangeNotifier notifier,
      MessengerEnvironment environment, OrganizationPrefs organizationPrefs,
      ExperimentConfig client, ChatSourceFailAction failedAction,
      UserInfoRepository userInfoRepository, AppDatabase db) {
    // Builds a new service on each call; no DoubleCheck wrapping is applied here.
    return new MessengerService(notifier, environment, organizationPrefs, client, failedAction, userInfoRepository, db);
  }
}
