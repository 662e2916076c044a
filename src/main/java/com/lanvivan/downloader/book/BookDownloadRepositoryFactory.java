/*
 * Dagger provision helper that gets a DataStorage from the module's provideDataStorage, passing a
 * sync repository and two schedulers.
 */
package com.lanvivan.downloader.book;

import com.lanvivan.core.data.repository.BookSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.DataStorage;

import rx.Scheduler;

public abstract class BookDownloadRepositoryFactory implements Factory<DataStorage> {
  public static DataStorage provideBookDownloadRepository(DownloaderModule instance,
      BookSyncRepository bookSyncRepository, Scheduler uiScheduler, Scheduler bgScheduler) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStorage(bookSyncRepository, uiScheduler, bgScheduler));
  }
}
