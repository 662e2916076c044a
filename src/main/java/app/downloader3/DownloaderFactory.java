/*
 * Builds the DownloadStorage by handing the context, an OkHttp client builder, subscription
 * access, the comic file and metadata use cases, storage availability and the encrypted file
 * manager to the module's provideComicbookDownloader.
 */
package app.downloader3;

import android.content.Context;

import app.download.service.DownloadStorage;
import app.nullsafety.EncryptedFileManager;
import app.subscription.access.SubscriptionManager;

import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase;
import com.lanvivan.core.domain.usecase.comicbook.GetComicbookMetaUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import storage.StorageAvailabilityHelper;

import okhttp3.OkHttpClient;

public abstract class DownloaderFactory implements Factory {
  public static DownloadStorage provideDownloader(ComicbookModule instance, Context context,
      OkHttpClient.Builder okHttpClientBuilder, SubscriptionManager subscriptionManager,
      ComicbookFilesUsecase comicbookFilesUsecase, GetComicbookMetaUseCase getComicbookMetaUseCase,
      StorageAvailabilityHelper storageAvailabilityHelper,
      EncryptedFileManager encryptedFileManager) {
    // Arguments are forwarded unchanged in declared order. checkNotNullFromProvides throws if the
    // module returns null, so no null downloader is handed out from here.
    return Preconditions.checkNotNullFromProvides(instance.provideComicbookDownloader(context, okHttpClientBuilder, subscriptionManager, comicbookFilesUsecase, getComicbookMetaUseCase, storageAvailabilityHelper, encryptedFileManager));
  }
}
