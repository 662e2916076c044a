/*
 * Provides comic card stores: the local one wraps EntryDao, and the remote one wraps a
 * ComicbookRestApi that Retrofit creates from the injected builder.
 */
package app.di.modules

import com.lanvivan.core.data.local.store.ComicCardStoreLocal
import com.lanvivan.core.data.remote.rest.ComicbookRestApi
import com.lanvivan.core.data.remote.store.ComicCardRemoteStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import quote.dao.EntryDao
import retrofit2.Retrofit

@Module
class ComicbookModule {
    @Provides
    @Singleton
    fun provideComicCardLocalStore(comicCardDao: EntryDao): ComicCardStoreLocal {
        return ComicCardStoreLocal(comicCardDao)
    }

    @Provides
    @Singleton
    fun provideComicbookRestApi(builder: Retrofit.Builder): ComicbookRestApi {
        return builder
            .build()
            .create(ComicbookRestApi::class.java)
    }

    @Provides
    @Singleton
    fun provideComicCardRemoteStore(
        api: ComicbookRestApi
    ): ComicCardRemoteStore {
        return ComicCardRemoteStore(api)
    }
}
