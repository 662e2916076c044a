/*
 * Provides TranslationsDao from DatabaseModule, with the AppDatabase fetched from its provider on
 * each get(). The module instance is captured once at creation.
 */
package com.yandex.messaging.internal.storage;

import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.core.db.translations.TranslationsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TranslationsDaoFactory implements Factory<TranslationsDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  private TranslationsDaoFactory(DatabaseModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static TranslationsDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new TranslationsDaoFactory(module, databaseProvider);
  }

  /**
   * Calls module.provideTranslationsDao. The static form lets generated code skip the provider
   * when the database is already at hand. A null result becomes a NullPointerException.
   */
  public static TranslationsDao provideTranslationsDao(DatabaseModule module, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(module.provideTranslationsDao(database));
  }

  @Override
  public TranslationsDao get() {
    // Resolves the database before the module call, so a failing provider stops the lookup.
    return provideTranslationsDao(module, databaseProvider.get());
  }
}
