/*
 * Provides ParticipantsCountDao by forwarding the AppDatabase from its provider to DatabaseModule.
 * The module reference stays fixed, and the database is resolved afresh on each get().
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.participants.ParticipantsCountDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ParticipantsDaoFactory implements Factory<ParticipantsCountDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private ParticipantsDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ParticipantsDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new ParticipantsDaoFactory(module, databaseProvider);
  }

  /**
   * Calls module.provideParticipantsDao. The static form lets generated code skip the provider
   * when it already holds the database. checkNotNullFromProvides throws NullPointerException on a
   * null result.
   */
  public static ParticipantsCountDao provideParticipantsDao(DatabaseModule module,
      AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideParticipantsDao(database));
  }

  @Override
  public ParticipantsCountDao get() {
    // If the database provider throws, the module method is never reached.
    return provideParticipantsDao(module, databaseProvider.get());
  }
}
