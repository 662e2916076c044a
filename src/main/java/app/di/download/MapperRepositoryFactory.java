/*
 * Static dagger provider hook that builds a book sync repository for comic books from the task
 * store, the comic book local store and a collection mapper. The module's result passes through
 * checkNotNullFromProvides, so a null return throws.
 */
package app.di.download;

import com.lanvivan.core.data.downloader.DownloaderTaskStore;
import com.lanvivan.core.data.local.store.ComicbookStoreLocal;
import com.lanvivan.core.data.mapper.CollectionMapper;
import com.lanvivan.core.data.repository.BookSyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MapperRepositoryFactory implements Factory {

  public static BookSyncRepository proxyProvideMapperRepository(DownloaderModule instance,
      DownloaderTaskStore store, ComicbookStoreLocal storeLocal, CollectionMapper mapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideComicbookStore(store, storeLocal, mapper));
  }
}
