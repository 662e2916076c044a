/*
 * Assembles a DiaryRecorder2 from five dependencies: a flag resolver, a CommonConfig, a
 * DiaryRecorder, a DiaryEntry and the coroutine dispatchers. The DiaryRecorder and DiaryEntry can
 * come from DiaryStoreFactory and DiaryEntryFactory, which themselves need a DiaryLoader and a
 * recorder. Building one DiaryRecorder2 can therefore pull a chain of diary objects. Every get
 * call resolves all five providers and constructs a new DiaryRecorder2.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryPresenterFactory implements Factory<DiaryRecorder2> {
  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  /**
   * Provides the CommonConfig that DiaryRecorder2 receives as its appConfig argument.
   */
  private final Provider<CommonConfig> reportProvider;

  private final Provider<DiaryRecorder> diaryProvider;

  private final Provider<DiaryEntry> entryProvider;

  private final Provider<CoroutineDispatchers> coroutineProvider;

  public DiaryPresenterFactory(Provider<ExperimentAwareFlagResolver> flagsProvider,
      Provider<CommonConfig> reportProvider, Provider<DiaryRecorder> diaryProvider,
      Provider<DiaryEntry> entryProvider, Provider<CoroutineDispatchers> coroutineProvider) {
    this.flagsProvider = flagsProvider;
    this.reportProvider = reportProvider;
    this.diaryProvider = diaryProvider;
    this.entryProvider = entryProvider;
    this.coroutineProvider = coroutineProvider;
  }

  @Override
  public DiaryRecorder2 get() {
    // Values are fetched in the order of the newInstance parameters. Each of the five types is
    // distinct, so swapping two of them would fail to compile.
    return newInstance(flagsProvider.get(), reportProvider.get(), diaryProvider.get(), entryProvider.get(), coroutineProvider.get());
  }

  public static DiaryPresenterFactory create(Provider<ExperimentAwareFlagResolver> flagsProvider,
      Provider<CommonConfig> reportProvider, Provider<DiaryRecorder> diaryProvider,
      Provider<DiaryEntry> entryProvider, Provider<CoroutineDispatchers> coroutineProvider) {
    return new DiaryPresenterFactory(flagsProvider, reportProvider, diaryProvider, entryProvider, coroutineProvider);
  }

  public static DiaryRecorder2 newInstance(ExperimentAwareFlagResolver flagResolver,
      CommonConfig appConfig, DiaryRecorder store, DiaryEntry entryFactory,
      CoroutineDispatchers coroutineDispatchers) {
    return new DiaryRecorder2(flagResolver, appConfig, store, entryFactory, coroutineDispatchers);
  }
}
