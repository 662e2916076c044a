/*
 * Builds a PollStore around the app database; get() resolves the database provider each time and
 * constructs a new store through newInstance.
 */
package app.polling;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.domain.poll.PollStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PollStoreFactory implements Factory<PollStore> {
  private final Provider<AppDatabase> databaseProvider;

  private PollStoreFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * Because nothing is cached, two calls yield two distinct PollStore objects.
   */
  @Override
  public PollStore get() {
    return newInstance(databaseProvider.get());
  }

  public static PollStoreFactory create(Provider<AppDatabase> databaseProvider) {
    return new PollStoreFactory(databaseProvider);
  }

  public static PollStore newInstance(AppDatabase databaseProvider) {
    return new PollStore(databaseProvider);
  }
}
