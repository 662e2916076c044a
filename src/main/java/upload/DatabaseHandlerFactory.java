/*
 * Constructs PendingAttachmentsCache instances from the app database and an Android Looper, with
 * get() resolving both providers on each call and delegating to newInstance.
 */
package upload;

import android.os.Looper;

import com.yandex.messaging.core.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatabaseHandlerFactory implements Factory<PendingAttachmentsCache> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<Looper> looperProvider;

  private DatabaseHandlerFactory(
      Provider<AppDatabase> databaseProvider, Provider<Looper> looperProvider) {
    this.databaseProvider = databaseProvider;
    this.looperProvider = looperProvider;
  }

  /**
   * The database is resolved before the looper; each call yields a separate cache object, so any
   * state it keeps is per instance.
   */
  @Override
  public PendingAttachmentsCache get() {
    return newInstance(
        databaseProvider.get(), looperProvider.get());
  }

  public static DatabaseHandlerFactory create(
      Provider<AppDatabase> databaseProvider, Provider<Looper> looperProvider) {
    return new DatabaseHandlerFactory(databaseProvider, looperProvider);
  }

  /**
   * Direct path for callers holding both objects.
   */
  public static PendingAttachmentsCache newInstance(
      AppDatabase databaseProvider, Looper looperProvider) {
    return new PendingAttachmentsCache(databaseProvider, looperProvider);
  }
}
