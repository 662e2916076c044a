/*
 * Produces DiaryRecorder instances from coroutine dispatchers, a DiaryInsertDao and a DiaryLoader.
 * Each get fetches all three from their providers and builds a new recorder. That recorder is the
 * input DiaryEntryFactory and DiaryPresenterFactory expect, so this factory sits below both of
 * them in the diary chain.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.diary.DiaryInsertDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryStoreFactory implements Factory<DiaryRecorder> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<DiaryInsertDao> databaseProvider;

  /**
   * Yields the DiaryLoader, which newInstance receives as its last argument.
   */
  private final Provider<DiaryLoader> diaryFlagsProvider;

  public DiaryStoreFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<DiaryInsertDao> databaseProvider, Provider<DiaryLoader> diaryFlagsProvider) {
    this.coroutineProvider = coroutineProvider;
    this.databaseProvider = databaseProvider;
    this.diaryFlagsProvider = diaryFlagsProvider;
  }

  @Override
  public DiaryRecorder get() {
    // The order mirrors the DiaryRecorder constructor: dispatchers first, then the DAO, then the
    // loader.
    return newInstance(coroutineProvider.get(), databaseProvider.get(), diaryFlagsProvider.get());
  }

  public static DiaryStoreFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<DiaryInsertDao> databaseProvider, Provider<DiaryLoader> diaryFlagsProvider) {
    return new DiaryStoreFactory(coroutineProvider, databaseProvider, diaryFlagsProvider);
  }

  /**
   * Builds the recorder directly from ready values without going through any provider.
   */
  public static DiaryRecorder newInstance(CoroutineDispatchers dispatchers, DiaryInsertDao diaryDao,
      DiaryLoader diaryLoader) {
    return new DiaryRecorder(dispatchers, diaryDao, diaryLoader);
  }
}
