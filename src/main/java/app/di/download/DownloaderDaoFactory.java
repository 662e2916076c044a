/*
 * Static dagger provider hook that gets the downloader task DAO from the module using the
 * database. A null result throws rather than reaching the caller.
 */
package app.di.download;

import com.lanvivan.core.data.downloader.DownloaderDatabase;

import downloader.dao.DownloaderTaskDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloaderDaoFactory implements Factory {

  public static DownloaderTaskDao proxyProvideDownloaderDao(DownloaderModule instance,
      DownloaderDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideTaskDao(database));
  }
}
