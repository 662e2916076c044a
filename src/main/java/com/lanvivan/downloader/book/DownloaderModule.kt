/*
 * Dagger module that wires the book downloader's dependencies. Data storage wraps
 * BookSyncRepository in a TaskInteractor subclass inside DownloaderTaskRepositoryImpl. The
 * out-of-space chooser offers no files, and the task listener reports through
 * DownloadStatusNotifier. The task downloader is a BookTaskDownloader whose file transfers go
 * through a ProgressFileDownloader built from the named OkHttp builder.
 */
package com.lanvivan.downloader.book

import android.content.Context
import availability.StorageAvailabilityHelper
import com.lanvivan.core.data.repository.BookSyncRepository
import com.lanvivan.core.domain.utils.notifier.DownloadStatusNotifier
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import db.DataStorage
import app.download2.ProgressFileDownloader
import app.nullsafety.EncryptedFileManager
import app.tasks3.TaskInteractor
import java.io.File
import javax.inject.Named
import app.download.progress.TaskListener
import okhttp3.OkHttpClient
import app.platform.LooperProvider
import rx.Scheduler
import app.download.service.DownloadStorage
import storage.OutOfSpaceFileChooser
import app.subscription.access.SubscriptionManager
import app.download.DownloaderTaskRepositoryImpl
import app.usecase2.BookFilesUsecase
import app.usecase2.GetBooksUsecase

@Module
class DownloaderModule {

    /**
     * Both scheduler parameters carry the same qualifier, so Dagger passes the same binding for
     * observing and subscribing.
     */
    @Provides
    fun provideDataStorage(
        @Named("book") repository: BookSyncRepository,
        @Named("subscription") observeScheduler: Scheduler,
        @Named("subscription") subscribeScheduler: Scheduler
    ): DataStorage {
        return DownloaderTaskRepositoryImpl(
            RepositoryBookSource(
                repository,
                observeScheduler,
                subscribeScheduler
            )
        )
    }

    /**
     * The candidate list is always empty, so no alternative files are ever offered when space runs
     * out.
     */
    @Provides
    fun provideOutOfSpaceFileChooser(): OutOfSpaceFileChooser {
        return EmptyOutOfSpaceFileChooser()
    }

    @Provides
    fun provideStatusNotifierObserver(
        getBooksUsecase: GetBooksUsecase
    ): TaskListener {
        // DownloadStatusNotifier is passed by its name as a value, together with the books use
        // case.
        return DownloadTaskListener(DownloadStatusNotifier, getBooksUsecase)
    }

    @Provides
    fun provideTaskDownloader(
        @ApplicationContext context: Context,
        @Named("downloader-ok-http-builder") okHttpClientBuilder: OkHttpClient.Builder,
        subscriptionManager: SubscriptionManager,
        bookFilesUsecase: BookFilesUsecase,
        storageAvailabilityHelper: StorageAvailabilityHelper,
        encryptionManager: EncryptedFileManager
    ): DownloadStorage {
        // Each provision creates a new ProgressFileDownloader and a new LooperProvider rather than
        // sharing them.
        return BookTaskDownloader(
            context,
            ProgressFileDownloader(okHttpClientBuilder),
            subscriptionManager,
            bookFilesUsecase,
            storageAvailabilityHelper,
            LooperProvider(),
            encryptionManager
        )
    }

    /**
     * Adds no members; it only gives TaskInteractor a concrete type that can be built here.
     */
    class RepositoryBookSource(
        repository: BookSyncRepository,
        observeScheduler: Scheduler,
        subscribeScheduler: Scheduler
    ) : TaskInteractor(
        repository,
        observeScheduler,
        subscribeScheduler
    )

    class EmptyOutOfSpaceFileChooser : OutOfSpaceFileChooser {
        override val candidateFiles: List<File>
            get() = emptyList()
    }
}
