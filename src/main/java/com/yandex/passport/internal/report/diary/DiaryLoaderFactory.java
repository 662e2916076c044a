/*
 * Creates a DiaryLoader around an EventReporter. Each call to get asks the provider for the
 * reporter and constructs a fresh DiaryLoader with it. DiaryStoreFactory and DiarySyncFactory both
 * take a DiaryLoader provider, and this factory can serve either of them.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.report.EventReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiaryLoaderFactory implements Factory<DiaryLoader> {
  private final Provider<EventReporter> reportProvider;

  public DiaryLoaderFactory(Provider<EventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public DiaryLoader get() {
    return newInstance(reportProvider.get());
  }

  public static DiaryLoaderFactory create(Provider<EventReporter> reportProvider) {
    return new DiaryLoaderFactory(reportProvider);
  }

  public static DiaryLoader newInstance(EventReporter reporter) {
    return new DiaryLoader(reporter);
  }
}
