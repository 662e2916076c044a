/*
 * Dagger module that assembles SerialRepository from a remote store over SerialRestApi, the local
 * book store, an episode mapper, the auth repository and the text book source. To answer a request
 * for the repository, Dagger first builds the REST proxy and then BookVariantsRemote, both kept
 * once per component. The other four dependencies come from bindings not declared in this module.
 */
package app.di.modules

import com.lanvivan.core.data.local.store.BookStoreLocal
import com.lanvivan.core.data.mapper.EpisodeMapper
import com.lanvivan.core.data.remote.rest.SerialRestApi
import com.lanvivan.core.data.remote.store.BookVariantsRemote
import com.lanvivan.core.data.room.repository.book.text.TextBookSource
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import plus.auth.AuthRepository
import retrofit2.Retrofit
import serial.SerialRepository

@Module
class SerialModule {

    /**
     * The AuthRepository goes in as the serial progress repository, the TextBookSource as the
     * book provider.
     */
    @Provides
    @Singleton
    fun provideSerialRepository(
        remote: BookVariantsRemote,
        bookStoreLocal: BookStoreLocal,
        serialProgressRepository: AuthRepository,
        mapper: EpisodeMapper,
        bookProvider: TextBookSource
    ): SerialRepository {
        // The arguments are renamed to SerialRepository's own parameters: the mapper becomes
        // bookCompositeMapper and the local store becomes local.
        return SerialRepository(
            remote = remote,
            local = bookStoreLocal,
            serialProgressRepository = serialProgressRepository,
            bookCompositeMapper = mapper,
            bookProvider = bookProvider
        )
    }

    @Provides
    @Singleton
    fun provideSerialApi(builder: Retrofit.Builder): SerialRestApi {
        return builder.build().create(SerialRestApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSerialRemoteStore(api: SerialRestApi): BookVariantsRemote {
        return BookVariantsRemote(api)
    }
}
