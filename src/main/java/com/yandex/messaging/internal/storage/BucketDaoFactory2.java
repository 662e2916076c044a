/*
 * Supplies PrivacyBucketStorage to the dependency graph by asking DatabaseModule for it, using the
 * AppDatabase taken from the provider. The module instance is fixed when the factory is created,
 * while the database is looked up again on each get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.bucket.PrivacyBucketStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BucketDaoFactory2 implements Factory<PrivacyBucketStorage> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private BucketDaoFactory2(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static BucketDaoFactory2 create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new BucketDaoFactory2(module, databaseProvider);
  }

  /**
   * Delegates to DatabaseModule.provideBucketDao. The factory and module method names differ, so
   * match them by return type. checkNotNullFromProvides throws NullPointerException instead of
   * letting a null module result reach callers.
   */
  public static PrivacyBucketStorage provideBucketDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideBucketDao(database));
  }

  @Override
  public PrivacyBucketStorage get() {
    // The database provider is resolved before the module is called, so an exception from it means
    // no storage is produced.
    return provideBucketDao(module, databaseProvider.get());
  }
}
