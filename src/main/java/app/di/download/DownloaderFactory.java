/*
 * Static dagger provider hook that turns a task DAO into a downloader task store through the
 * module. A null result throws instead of being returned.
 */
package app.di.download;

import com.lanvivan.core.data.downloader.DownloaderTaskStore;

import downloader.dao.DownloaderTaskDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloaderFactory implements Factory {

  public static DownloaderTaskStore proxyProvideDownloader(DownloaderModule instance,
      DownloaderTaskDao downloaderTaskDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideTaskStore(downloaderTaskDao));
  }
}
