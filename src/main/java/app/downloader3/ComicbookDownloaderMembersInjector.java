/*
 * Static setters, each assigning one supplied dependency to one field of the given service without
 * checks. The six setters write six distinct fields, so calling them in any order gives the same
 * result.
 */
package app.downloader3;

import app.download.progress.TaskListener;
import app.download.service.DownloadStorage;
import app.notification.NotificationContentProvider;

import com.lanvivan.downloader.comics.ComicbookDownloaderService;

import dagger.MembersInjector;

import db.DataStorage;

import storage.StorageAvailabilityHelper;

import cache.space.OutOfSpaceFileChooser;

public abstract class ComicbookDownloaderMembersInjector implements MembersInjector {
  /**
   * The method and parameter names differ from the field written: the value is stored in
   * dataStorage.
   */
  public static void setDownloadDatabase(ComicbookDownloaderService instance,
      DataStorage downloadDatabase) {
    instance.dataStorage = downloadDatabase;
  }

  public static void setSyncRepository(ComicbookDownloaderService instance,
      NotificationContentProvider syncRepository) {
    instance.notificationContentProvider = syncRepository;
  }

  public static void setSeriesRepository(ComicbookDownloaderService instance,
      OutOfSpaceFileChooser seriesRepository) {
    instance.outOfSpaceFileChooser = seriesRepository;
  }

  /**
   * The value passed as coverCache is stored in statusNotifierObserver. Across these setters the
   * method name does not tell which field is filled, so check the assignment before changing one.
   */
  public static void setCoverCache(ComicbookDownloaderService instance,
      TaskListener coverCache) {
    instance.statusNotifierObserver = coverCache;
  }

  public static void setStatsRepository(ComicbookDownloaderService instance,
      StorageAvailabilityHelper statsRepository) {
    instance.storageAvailabilityHelper = statsRepository;
  }

  public static void setDownloadStorage(ComicbookDownloaderService instance,
      DownloadStorage downloadStorage) {
    instance.taskDownloader = downloadStorage;
  }
}
