/*
 * Builds ViewingRepository from a ViewingStore over RxSettingsBaseDao and a ComicbookRemoteStore
 * over the ComicbookRestApi that ComicbookModule provides.
 */
package app.di.modules

import com.lanvivan.core.data.local.store.ViewingStore
import com.lanvivan.core.data.remote.rest.ComicbookRestApi
import com.lanvivan.core.data.remote.store.ComicbookRemoteStore
import com.lanvivan.core.data.room.repository.ViewingRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import quote.dao.RxSettingsBaseDao

@Module
internal class ViewingModule {
    @Provides
    @Singleton
    fun provideViewingRepository(
        localStore: ViewingStore,
        remoteStore: ComicbookRemoteStore
    ): ViewingRepository {
        // The constructor takes the local store first, then the remote one.
        return ViewingRepository(localStore, remoteStore)
    }

    @Provides
    @Singleton
    fun provideViewingLocalStore(
        viewingDao: RxSettingsBaseDao
    ): ViewingStore {
        return ViewingStore(viewingDao)
    }

    @Provides
    @Singleton
    fun provideComicbookRemoteStore(
        api: ComicbookRestApi
    ): ComicbookRemoteStore {
        return ComicbookRemoteStore(api)
    }
}
