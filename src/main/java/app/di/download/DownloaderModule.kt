/*
 * Dagger module that builds the downloader storage graph. It takes one task DAO from the
 * downloader database and wraps it in one task store. It then provides three BookSyncRepository
 * singletons that all receive that same DownloaderTaskStore. The three providers return the same
 * type, so each is told apart only by its @Named qualifier ("book", "audiobook", "comicbook"). An
 * injection site without the matching qualifier cannot be resolved to one of them.
 */
package app.di.download

import app.downloader.repository.AudiobookDownloadRepository
import app.downloader.repository.BookDownloadRepository
import app.downloader.repository.ComicbookDownloadRepository
import com.lanvivan.core.data.downloader.DownloaderDatabase
import com.lanvivan.core.data.downloader.DownloaderTaskStore
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.mapper.CollectionMapper
import com.lanvivan.core.data.mapper.ContentMapper
import com.lanvivan.core.data.repository.BookSyncRepository
import dagger.Module
import dagger.Provides
import downloader.dao.DownloaderTaskDao
import javax.inject.Named
import javax.inject.Singleton

@Module
class DownloaderModule {

    @Provides
    @Singleton
    fun provideTaskDao(database: DownloaderDatabase): DownloaderTaskDao = database.getTaskDao()

    @Provides
    @Singleton
    fun provideTaskStore(taskDao: DownloaderTaskDao): DownloaderTaskStore = DownloaderTaskStore(taskDao)

    @Provides
    @Singleton
    @Named("book")
    fun provideBookStore(
        taskStoreLocal: DownloaderTaskStore,
        bookStoreLocal: BookStoreLocal
    ): BookSyncRepository = BookDownloadRepository(taskStoreLocal, bookStoreLocal)


    /**
     * Unlike the book variant, the audiobook repository also needs a ContentMapper; the comicbook
     * variant below takes a CollectionMapper instead.
     */
    @Provides
    @Singleton
    @Named("audiobook")
    fun provideAudiobookStore(
        taskStoreLocal: DownloaderTaskStore,
        audiobookStoreLocal: AudiobookStore,
        audioCompositeMapper: ContentMapper
    ): BookSyncRepository = AudiobookDownloadRepository(taskStoreLocal, audiobookStoreLocal, audioCompositeMapper)

    @Provides
    @Singleton
    @Named("comicbook")
    fun provideComicbookStore(
        taskStoreLocal: DownloaderTaskStore,
        comicbookStoreLocal: ComicbookStoreLocal,
        comicCompositeMapper: CollectionMapper
    ): BookSyncRepository = ComicbookDownloadRepository(taskStoreLocal, comicbookStoreLocal, comicCompositeMapper)

}
