/*
 * Builds DiarySync from coroutine dispatchers, a flag resolver, a DiaryWriter, a CommonConfig and
 * a DiaryLoader. The DiaryWriter can come from DiaryWriterFactory and the DiaryLoader from
 * DiaryLoaderFactory, so this factory depends on both of those chains. Every get resolves all five
 * providers and constructs a new DiarySync.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.CommonConfig;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiarySyncFactory implements Factory<DiarySync> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  /**
   * Supplies the DiaryWriter, which DiarySync receives as its third argument, named store.
   */
  private final Provider<DiaryWriter> loaderProvider;

  private final Provider<CommonConfig> commonProvider;

  /**
   * Supplies the DiaryLoader, which DiarySync receives last.
   */
  private final Provider<DiaryLoader> entryProvider;

  public DiarySyncFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider, Provider<DiaryWriter> loaderProvider,
      Provider<CommonConfig> commonProvider, Provider<DiaryLoader> entryProvider) {
    this.coroutineProvider = coroutineProvider;
    this.flagsProvider = flagsProvider;
    this.loaderProvider = loaderProvider;
    this.commonProvider = commonProvider;
    this.entryProvider = entryProvider;
  }

  @Override
  public DiarySync get() {
    // The arguments follow the constructor order: dispatchers, resolver, writer, config, loader.
    // Each type differs, so a mix-up fails to compile.
    return newInstance(coroutineProvider.get(), flagsProvider.get(), loaderProvider.get(), commonProvider.get(), entryProvider.get());
  }

  public static DiarySyncFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider, Provider<DiaryWriter> loaderProvider,
      Provider<CommonConfig> commonProvider, Provider<DiaryLoader> entryProvider) {
    return new DiarySyncFactory(coroutineProvider, flagsProvider, loaderProvider, commonProvider, entryProvider);
  }

  public static DiarySync newInstance(CoroutineDispatchers coroutineDispatchers,
      ExperimentAwareFlagResolver flagResolver, DiaryWriter store, CommonConfig appConfig,
      DiaryLoader diaryLoader) {
    return new DiarySync(coroutineDispatchers, flagResolver, store, appConfig, diaryLoader);
  }
}
