/*
 * Creates GetChildrenInfoUseCase objects for Dagger from a CoroutineDispatchers provider and a
 * DatabaseHelper provider, reading both only when get() is called and passing them to newInstance.
 */
package com.yandex.passport.internal.usecase.ui;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.DatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseUseCaseFactory implements Factory<GetChildrenInfoUseCase> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<DatabaseHelper> databaseProvider;

  /**
   * Holds the providers as given, with no null check.
   */
  public DatabaseUseCaseFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<DatabaseHelper> databaseProvider) {
    this.coroutineProvider = coroutineProvider;
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseUseCaseFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<DatabaseHelper> databaseProvider) {
    return new DatabaseUseCaseFactory(coroutineProvider, databaseProvider);
  }

  public static GetChildrenInfoUseCase newInstance(CoroutineDispatchers coroutine,
      DatabaseHelper database) {
    return new GetChildrenInfoUseCase(coroutine, database);
  }

  @Override
  public GetChildrenInfoUseCase get() {
    // Dispatchers are fetched before the database helper; a new use case is returned on each call.
    return newInstance(coroutineProvider.get(), databaseProvider.get());
  }
}
