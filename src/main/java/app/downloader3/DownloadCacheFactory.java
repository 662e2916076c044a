/*
 * Static provider that delegates to the module's provideDownloadStatusListener and passes the
 * result through checkNotNullFromProvides, which throws if the module returned null.
 */
package app.downloader3;

import app.download.progress.TaskListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloadCacheFactory implements Factory {
  public static TaskListener provideDownloadCache(ComicbookModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadStatusListener());
  }
}
