/*
 * Hilt module that wires the comic book download stack: a task store over the comicbook sync
 * repository, a chooser of files to give up when space runs out, a listener that passes task
 * events to the download status notifier, and the downloader that fetches pages. Its bindings are
 * installed in both the service and singleton components. None of the providers is scoped, so each
 * builds a new object every time it is asked.
 */
package app.downloader3

import android.content.Context
import app.book.model.Comicbook
import app.download.DownloaderTaskRepositoryImpl
import app.download.progress.TaskListener
import app.download.service.DownloadStorage
import app.download2.OkHttpDataFetcher
import app.nullsafety.EncryptedFileManager
import app.platform.LooperProvider
import app.subscription.access.SubscriptionManager
import app.tasks3.TaskInteractor
import cache.space.OutOfSpaceFileChooser
import filename.DefaultFileNameMapper
import com.lanvivan.core.data.repository.BookSyncRepository
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import com.lanvivan.core.domain.usecase.comicbook.GetComicbookMetaUseCase
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import db.DataStorage
import helpers.StorageAvailabilityHelper
import javax.inject.Named
import okhttp3.OkHttpClient
import rx.Scheduler

@Suppress("unused", "UnusedReceiverParameter")
@Module
@InstallIn(ServiceComponent::class, SingletonComponent::class)
class ComicbookModule {

    @Provides
    fun provideDownloadTaskManager(
        @Named("comicbook") repository: BookSyncRepository,
        @Named("subscription") observeScheduler: Scheduler,
        @Named("subscription") subscribeScheduler: Scheduler
    ): DataStorage {
        // Both scheduler parameters ask for the same "subscription" binding, so the store observes
        // and subscribes on the same scheduler.
        return DownloaderTaskRepositoryImpl(
            ComicbookTaskStore(
                repository,
                observeScheduler,
                subscribeScheduler
            )
        )
    }

    @Provides
    fun provideLatestFileSelector(comicbookFilesUsecase: ComicbookFilesUsecase): OutOfSpaceFileChooser =
        ComicbookFileSelector(comicbookFilesUsecase)

    /**
     * DownloadStatusNotifier is passed by name as the notifier value rather than being injected.
     */
    @Provides
    fun provideDownloadStatusListener(): TaskListener =
        DownloadStatusNotifierAdapter(DownloadStatusNotifier)

    /**
     * Builds the comic book downloader. The file name generator is the MD5 mapping the comic book
     * files store names page images by, and OkHttpDataFetcher takes the client that comes out of
     * the injected builder.
     */
    @Provides
    fun provideComicbookDownloader(
        @ApplicationContext context: Context,
        @Named("downloader-ok-http-builder") okHttpClientBuilder: OkHttpClient.Builder,
        subscriptionManager: SubscriptionManager,
        comicbookFilesUsecase: ComicbookFilesUsecase,
        comicbookMetaUsecase: GetComicbookMetaUseCase,
        storageAvailabilityHelper: StorageAvailabilityHelper,
        encryptionManager: EncryptedFileManager
    ): DownloadStorage {
        // A new OkHttpClient is built from the injected builder on every call, and a new
        // LooperProvider is created here rather than injected.
        return ComicbookTaskDownloader(
            context,
            OkHttpDataFetcher(okHttpClientBuilder.build()),
            DefaultFileNameMapper(),
            subscriptionManager,
            comicbookMetaUsecase,
            comicbookFilesUsecase,
            storageAvailabilityHelper,
            LooperProvider(),
            encryptionManager
        )
    }

  /**
   * Gives the comicbook task store its own type; all of its behaviour comes from TaskInteractor,
   * with the repository and schedulers passed straight through.
   */
  class ComicbookTaskStore(
    repository: BookSyncRepository,
    observeScheduler: Scheduler,
    subscribeScheduler: Scheduler
  ) : TaskInteractor(repository, observeScheduler, subscribeScheduler)
}
