/*
 * Dagger factory that builds a UserNameComputer from an AppDatabase. get() asks the provider for
 * the database on each call and passes it to newInstance, which calls the constructor, so every
 * call yields a new instance.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.yandex.messaging.core.db.AppDatabase;

public final class CacheStoreFactory implements Factory<UserNameComputer> {
  private final Provider<AppDatabase> databaseProvider;

  private CacheStoreFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static CacheStoreFactory create(Provider<AppDatabase> databaseProvider) {
    return new CacheStoreFactory(databaseProvider);
  }

  public static UserNameComputer newInstance(AppDatabase database) {
    return new UserNameComputer(database);
  }

  @Override
  public UserNameComputer get() {
    return newInstance(databaseProvider.get());
  }
}
