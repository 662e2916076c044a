/*
 * Creates DiaryWriter objects from a DiaryStatsDao and the coroutine dispatchers, fetching both
 * from providers on each get call. The resulting DiaryWriter is what DiarySyncFactory takes as
 * input.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryStatsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryWriterFactory implements Factory<DiaryWriter> {
  private final Provider<DiaryStatsDao> databaseProvider;

  private final Provider<CoroutineDispatchers> coroutineProvider;

  public DiaryWriterFactory(Provider<DiaryStatsDao> databaseProvider,
      Provider<CoroutineDispatchers> coroutineProvider) {
    this.databaseProvider = databaseProvider;
    this.coroutineProvider = coroutineProvider;
  }

  @Override
  public DiaryWriter get() {
    // The DAO comes first and the dispatchers second, matching the DiaryWriter constructor. This
    // is the reverse of the order DiaryStoreFactory uses.
    return newInstance(databaseProvider.get(), coroutineProvider.get());
  }

  public static DiaryWriterFactory create(Provider<DiaryStatsDao> databaseProvider,
      Provider<CoroutineDispatchers> coroutineProvider) {
    return new DiaryWriterFactory(databaseProvider, coroutineProvider);
  }

  public static DiaryWriter newInstance(DiaryStatsDao diaryDao,
      CoroutineDispatchers dispatchers) {
    return new DiaryWriter(diaryDao, dispatchers);
  }
}
