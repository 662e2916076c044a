/*
 * Dagger module for synchronization. It exposes BookDownloadHandler under the SyncHandler type,
 * builds SyncStateStore over its own SyncRestApi proxy, and gathers six synchronizers into one
 * List<BaseMigration>. Each binding is a singleton, so the list itself is created once per
 * component.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.SyncRestApi
import com.lanvivan.core.data.remote.store.SyncStateStore
import com.lanvivan.core.data.room.repository.BookDownloadHandler
import app.sync6.BaseMigration
import app.sync6.ImpressionSynchronizer
import app.sync6.BookmarkSynchronizer
import app.sync6.ComicCardSynchronizer
import app.sync6.AudioCardSynchronizer
import app.sync6.LibraryCardSynchronizer
import app.sync6.QuoteSynchronizer
import sync.SyncHandler
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class SyncModule {
    @Provides
    @Singleton
    fun provideSyncHandler(handler: BookDownloadHandler): SyncHandler = handler


    @Provides
    @Singleton
    fun provideSyncRemoteStore(builder: Retrofit.Builder): SyncStateStore {
        // The proxy is built inline rather than bound separately, so SyncRestApi cannot be
        // injected elsewhere from this module.
        val api = builder.build().create(SyncRestApi::class.java)

        return SyncStateStore(
            api = api
        )
    }

    @Provides
    @Singleton
    fun provideSynchronizers(
        libraryCardSynchronizer: LibraryCardSynchronizer,
        audioCardSynchronizer: AudioCardSynchronizer,
        comicCardSynchronizer: ComicCardSynchronizer,
        quoteSynchronizer: QuoteSynchronizer,
        impressionSynchronizer: ImpressionSynchronizer,
        bookmarkSynchronizer: BookmarkSynchronizer
    ): List<BaseMigration> = listOf(
        libraryCardSynchronizer,
        audioCardSynchronizer,
        comicCardSynchronizer,
        quoteSynchronizer,
        impressionSynchronizer,
        bookmarkSynchronizer
    )

}
