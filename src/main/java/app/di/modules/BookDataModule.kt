/*
 * Dagger module that assembles ReadingRepository from a DAO-backed local store and a REST-backed
 * remote store. To answer a request for the repository, Dagger first builds ReadingLocalStore from
 * ReadingDaoBase and BookStore from BookRestApi, and keeps each one once per component.
 */
package app.di.modules

import com.lanvivan.core.data.local.store.ReadingLocalStore
import com.lanvivan.core.data.remote.rest.BookRestApi
import com.lanvivan.core.data.remote.store.BookStore
import com.lanvivan.core.data.room.repository.ReadingRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import quote.dao.ReadingDaoBase

@Module
class BookDataModule {

    @Provides
    @Singleton
    fun provideBookRepository(
        localStore: ReadingLocalStore,
        remoteStore: BookStore
    ): ReadingRepository {
        return ReadingRepository(
            localStore = localStore,
            remoteStore = remoteStore
        )
    }

    @Provides
    @Singleton
    fun provideBookLocalStore(readingDao: ReadingDaoBase): ReadingLocalStore {
        return ReadingLocalStore(readingDao = readingDao)
    }

    @Provides
    @Singleton
    fun provideBookRemoteStore(api: BookRestApi): BookStore {
        return BookStore(bookApi = api)
    }

}
