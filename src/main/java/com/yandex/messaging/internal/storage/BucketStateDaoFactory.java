/*
 * Produces RestrictionsBucketStorage by passing the AppDatabase from its provider to
 * DatabaseModule. The provider is consulted on every get(), and the result is null-checked before
 * it is returned.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.bucket.RestrictionsBucketStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BucketStateDaoFactory implements Factory<RestrictionsBucketStorage> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private BucketStateDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static BucketStateDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new BucketStateDaoFactory(module, databaseProvider);
  }

  /**
   * Calls module.provideBucketStorage, not a method named after this factory. A null from the
   * module becomes a NullPointerException here rather than a null dependency downstream.
   */
  public static RestrictionsBucketStorage provideBucketStateDao(DatabaseModule module,
      AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideBucketStorage(database));
  }

  @Override
  public RestrictionsBucketStorage get() {
    // The static method does the work, so code that already holds the module and database can skip
    // the provider lookup.
    return provideBucketStateDao(module, databaseProvider.get());
  }
}
