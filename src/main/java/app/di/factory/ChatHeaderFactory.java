/*
 * Dagger factory that builds a UserNameResolver from five dependencies held as providers. create()
 * stores the providers without resolving them, and get() resolves them and hands them to
 * newInstance, which calls the constructor. The database, organization preferences,
 * UserNameComputer and ExperimentConfig are fetched at once on each get(). The deleted-users
 * toggle is passed as a Lazy, so its provider is not invoked until the resolver first asks for it.
 */
package app.di.factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.organization.OrganizationPrefs;
import com.yandex.messaging.core.db.AppDatabase;
import experiments.ExperimentConfig;

public final class ChatHeaderFactory implements Factory<UserNameResolver> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<OrganizationPrefs> organizationPrefsProvider;

  private final Provider<UserNameComputer> userNameComputerProvider;

  /**
   * Untyped provider; get() never calls it directly but always wraps it in DoubleCheck.lazy.
   */
  private final Provider deletedUsersFeatureToggleProvider;

  private final Provider<ExperimentConfig> experimentConfigProvider;

  private ChatHeaderFactory(Provider<AppDatabase> databaseProvider,
      Provider<OrganizationPrefs> organizationPrefsProvider,
      Provider<UserNameComputer> userNameComputerProvider,
      Provider deletedUsersFeatureToggleProvider,
      Provider<ExperimentConfig> experimentConfigProvider) {
    this.databaseProvider = databaseProvider;
    this.organizationPrefsProvider = organizationPrefsProvider;
    this.userNameComputerProvider = userNameComputerProvider;
    this.deletedUsersFeatureToggleProvider = deletedUsersFeatureToggleProvider;
    this.experimentConfigProvider = experimentConfigProvider;
  }

  public static ChatHeaderFactory create(Provider<AppDatabase> databaseProvider,
      Provider<OrganizationPrefs> organizationPrefsProvider,
      Provider<UserNameComputer> userNameComputerProvider,
      Provider deletedUsersFeatureToggleProvider,
      Provider<ExperimentConfig> experimentConfigProvider) {
    return new ChatHeaderFactory(databaseProvider, organizationPrefsProvider, userNameComputerProvider, deletedUsersFeatureToggleProvider, experimentConfigProvider);
  }

  public static UserNameResolver newInstance(AppDatabase database,
      OrganizationPrefs sdkPreferencesStore, UserNameComputer userNameComputer,
      Lazy deletedUsersFeatureToggle,
      ExperimentConfig experimentConfig) {
    return new UserNameResolver(database, sdkPreferencesStore, userNameComputer, deletedUsersFeatureToggle, experimentConfig);
  }

  @Override
  public UserNameResolver get() {
    // DoubleCheck.lazy makes a new Lazy on each get(), which calls the provider at most once and
    // then reuses the value; a new resolver therefore never shares its cached toggle with an
    // earlier one.
    return newInstance(databaseProvider.get(), organizationPrefsProvider.get(), userNameComputerProvider.get(), DoubleCheck.lazy(deletedUsersFeatureToggleProvider), experimentConfigProvider.get());
  }
}
