package app.di.modules

import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.mapper.EpisodeMapper
import com.lanvivan.core.data.remote.rest.SerialRestApi
import com.lanvivan.core.data.remote.store.SerialRemoteStore
import com.lanvivan.core.data.room.repository.book.text.TextBookSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import plus.auth.AuthRepository
import retrofit2.Retrofit
import serial.SerialRepository

/**
 * Serial repository plus its remote store and REST API, all singletons.
 */
@Module
class SerialModule {

    /**
     * The AuthRepository argument is named serialProgressRepository but is passed as
     * authRepository; the TextBookSource goes in as textHandler.
     */
    @Provides
    @Singleton
    fun provideSerialRepository(
        remote: SerialRemoteStore,
        bookStoreLocal: BookStoreLocal,
        serialProgressRepository: AuthRepository,
        mapper: EpisodeMapper,
        bookProvider: TextBookSource
    ): SerialRepository {
        return SerialRepository(
            remoteStore = remote,
            localStore = bookStoreLocal,
            authRepository = serialProgressRepository,
            mapper = mapper,
            textHandler = bookProvider
        )
    }

    /**
     * Builds a separate Retrofit instance from the shared builder just for this API.
     */
    @Provides
    @Singleton
    fun provideSerialApi(builder: Retrofit.Builder): SerialRestApi {
        return builder.build().create(SerialRestApi::class.java)
    }

    /**
     * Depends on the singleton API above, so every consumer shares one remote store.
     */
    @Provides
    @Singleton
    fun provideSerialRemoteStore(api: SerialRestApi): SerialRemoteStore {
        return SerialRemoteStore(api = api)
    }
}
