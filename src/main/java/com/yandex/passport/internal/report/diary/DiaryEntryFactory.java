/*
 * Builds DiaryEntry objects from a CommonConfig and a DiaryRecorder, fetching both from injected
 * providers each time get is called. The DiaryRecorder can come from DiaryStoreFactory, so asking
 * for a DiaryEntry may first construct a recorder.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.common.CommonConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryEntryFactory implements Factory<DiaryEntry> {
  /**
   * Supplies the CommonConfig, which newInstance receives as its first argument.
   */
  private final Provider<CommonConfig> reportProvider;

  private final Provider<DiaryRecorder> diaryProvider;

  public DiaryEntryFactory(Provider<CommonConfig> reportProvider,
      Provider<DiaryRecorder> diaryProvider) {
    this.reportProvider = reportProvider;
    this.diaryProvider = diaryProvider;
  }

  @Override
  public DiaryEntry get() {
    return newInstance(reportProvider.get(), diaryProvider.get());
  }

  public static DiaryEntryFactory create(Provider<CommonConfig> reportProvider,
      Provider<DiaryRecorder> diaryProvider) {
    return new DiaryEntryFactory(reportProvider, diaryProvider);
  }

  public static DiaryEntry newInstance(CommonConfig config, DiaryRecorder diaryRecorder) {
    return new DiaryEntry(config, diaryRecorder);
  }
}
