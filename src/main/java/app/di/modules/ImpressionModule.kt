/*
 * Builds ImpressionRepository in layers: a Retrofit-made ImpressionRestApi feeds
 * ImpressionStoreRemote, four DAOs feed ImpressionStoreLocal, and both are combined with the
 * audiobook, book and comicbook local stores, a ResourceRemoteSource and the FlagsManager. All
 * four providers are @Singleton, so each object is created once per component and shared by every
 * consumer that injects it. Dagger orders the construction from the parameter types, not from the
 * order of the methods.
 */
package app.di.modules

import app.impressions.AudiobookImpressionDao
import app.impressions.BookImpressionDao
import app.impressions.ComicbookImpressionDao
import app.impressions.ImpressionDao3
import app.library.data.ResourceRemoteSource
import com.lanvivan.core.data.local.store.AudiobookStore
import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.local.store.ComicbookStoreLocal
import com.lanvivan.core.data.local.store.ImpressionStoreLocal
import com.lanvivan.core.data.remote.rest.ImpressionRestApi
import com.lanvivan.core.data.remote.store.ImpressionStoreRemote
import com.lanvivan.core.data.room.repository.ImpressionRepository
import com.lanvivan.feature.flags.api.domain.FlagsManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class ImpressionModule {

    @Provides
    @Singleton
    fun provideImpressionRepository(
        localStore: ImpressionStoreLocal,
        remoteStore: ImpressionStoreRemote,
        audiobookLocalStore: AudiobookStore,
        bookLocalStore: BookStoreLocal,
        comicbookLocalStore: ComicbookStoreLocal,
        graphqlRemoteSource: ResourceRemoteSource,
        flagsManager: FlagsManager
    ): ImpressionRepository {
        // Passes the seven dependencies unchanged, in the positional order the constructor
        // declares.
        return ImpressionRepository(
            localStore,
            remoteStore,
            audiobookLocalStore,
            bookLocalStore,
            comicbookLocalStore,
            graphqlRemoteSource,
            flagsManager
        )
    }

    @Provides
    @Singleton
    fun provideImpressionRestApi(builder: Retrofit.Builder): ImpressionRestApi {
        return builder
            .build()
            .create(ImpressionRestApi::class.java)
    }

    /**
     * The generic ImpressionDao3 and one DAO for each content type (audiobook, book, comicbook)
     * are combined into a single local store.
     */
    @Provides
    @Singleton
    fun provideImpressionLocalStore(
        impressionDao: ImpressionDao3,
        audiobookImpressionDao: AudiobookImpressionDao,
        bookImpressionDao: BookImpressionDao,
        comicbookImpressionDao: ComicbookImpressionDao
    ): ImpressionStoreLocal {
        return ImpressionStoreLocal(
            impressionDao,
            audiobookImpressionDao,
            bookImpressionDao,
            comicbookImpressionDao
        )
    }

    /**
     * Only the return type, ImpressionStoreRemote, decides which binding this fills.
     */
    @Provides
    @Singleton
    fun provideImpressionRemoteStore(
        api: ImpressionRestApi
    ): ImpressionStoreRemote {
        return ImpressionStoreRemote(api)
    }
}
