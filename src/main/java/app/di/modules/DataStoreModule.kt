/*
 * Dagger module for the book storage layer: two context-based stores that share the injected
 * UuidMapping, the book REST interface with its remote store, and a library card store over a
 * generic PendingDao. All five bindings are singletons, and the two context-based stores get the
 * same UuidMapping only if that type is itself scoped.
 */
package app.di.modules

import android.content.Context
import com.lanvivan.core.data.local.store.BookFileStore
import com.lanvivan.core.data.local.store.BookPageStorage
import com.lanvivan.core.data.local.store.LibraryCardStore
import com.lanvivan.core.data.remote.rest.BookRestApi
import com.lanvivan.core.data.remote.store.BookRemoteStore
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import com.lanvivan.core.data.local.entity.table.LibraryCardEntity
import quote.dao.PendingDao
import retrofit2.Retrofit
import app.sync6.UuidMapping

@Module
class DataStoreModule {


     @Provides
     @Singleton
     fun provideLocalStore(
          @ApplicationContext context: Context,
          uuidMapping: UuidMapping // Provide uuidMapping from DI
     ): BookFileStore {
          return BookFileStore(context, uuidMapping)
     }

     @Provides
     @Singleton
     fun provideBookApi(builder: Retrofit.Builder): BookRestApi {
          return builder.build().create(BookRestApi::class.java)
     }

     @Provides
     @Singleton
     fun provideBookRemoteStore(api: BookRestApi): BookRemoteStore {
          return BookRemoteStore(api = api)
     }

     @Provides
     @Singleton
     fun provideLibraryCardLocalStore(libraryCardDao: PendingDao<LibraryCardEntity>): LibraryCardStore {
          return LibraryCardStore(libraryDao = libraryCardDao)
     }

     @Provides
     @Singleton
     fun provideContentLocalStore(
          @ApplicationContext context: Context,
          uuidMapping: UuidMapping // Provide uuidMapping from DI
     ): BookPageStorage {
          return BookPageStorage(context, uuidMapping)
     }

}
