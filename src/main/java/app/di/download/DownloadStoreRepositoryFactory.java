/*
 * Static dagger provider hook that asks the module for a book sync repository built from a task
 * store and a local book store. A null result from the module throws instead of being returned.
 */
package app.di.download;

import com.lanvivan.core.data.downloader.DownloaderTaskStore;
import com.lanvivan.core.data.local.store.BookStoreLocal;
import com.lanvivan.core.data.repository.BookSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloadStoreRepositoryFactory implements Factory {

  public static BookSyncRepository proxyProvideDownloadRepository(DownloaderModule instance,
      DownloaderTaskStore store, BookStoreLocal storeLocal) {
    return Preconditions.checkNotNullFromProvides(instance.provideBookStore(store, storeLocal));
  }
}
