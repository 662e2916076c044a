/*
 * Supplies a DataStorage by forwarding the sync repository and two schedulers to the module's
 * provideDownloadTaskManager, and rejects a null result via checkNotNullFromProvides.
 */
package app.downloader3;

import com.lanvivan.core.data.repository.BookSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.DataStorage;

import rx.Scheduler;

public abstract class DownloadRepositoryFactory implements Factory {
  /**
   * Both schedulers share one type, so passing observe before subscribe still compiles; the
   * argument order alone keeps them apart.
   */
  public static DataStorage provideDownloadRepository(ComicbookModule instance,
      BookSyncRepository bookSyncRepository, Scheduler subscribeScheduler,
      Scheduler observeScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadTaskManager(bookSyncRepository, subscribeScheduler, observeScheduler));
  }
}
