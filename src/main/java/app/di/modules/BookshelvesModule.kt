/*
 * Dagger module that assembles BookshelfRepository from a local store over SyncStateDao and a
 * remote store that pairs the REST interface with a GraphQlClient. Dagger builds the API proxy and
 * PostRemoteStore, and the DAO-based BookshelfStoreLocal, before the repository. All four bindings
 * are singletons, so the repository and any other consumer share the same stores.
 */
package app.di.modules

import com.lanvivan.core.data.local.store.BookshelfStoreLocal
import com.lanvivan.core.data.remote.rest.BookshelvesRestApi
import com.lanvivan.core.data.remote.store.PostRemoteStore
import com.lanvivan.core.data.room.repository.BookshelfRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import graphql.GraphQlClient
import quote.dao.SyncStateDao
import retrofit2.Retrofit

@Module
class BookshelvesModule {

    // --- Provide API ---
    @Provides
    @Singleton
    fun provideBookshelvesApi(builder: Retrofit.Builder): BookshelvesRestApi {
        return builder.build().create(BookshelvesRestApi::class.java)
    }

    @Provides
    @Singleton
    fun provideBookshelfLocalStore(bookshelfDao: SyncStateDao): BookshelfStoreLocal {
        return BookshelfStoreLocal(bookshelfDao)
    }

    // --- Provide RemoteStore ---
    @Provides
    @Singleton
    fun provideBookshelfRemoteStore(
        api: BookshelvesRestApi,
        apolloClient: GraphQlClient
    ): PostRemoteStore {
        return PostRemoteStore(
            api = api,
            apolloClient = apolloClient
        )
    }

    @Provides
    @Singleton
    fun provideBookshelfRepository(
        localStore: BookshelfStoreLocal,
        remoteStore: PostRemoteStore
    ): BookshelfRepository {
        return BookshelfRepository(
            localStore = localStore,
            remoteStore = remoteStore
        )
    }

}
