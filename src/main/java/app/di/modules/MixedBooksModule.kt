/*
 * Provides MixedBooksRemoteStore over a MixedBooksRestApi that Retrofit creates from the injected
 * builder; both are kept once per component.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.MixedBooksRestApi
import com.lanvivan.core.data.remote.store.MixedBooksRemoteStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class MixedBooksModule {
    @Provides
    @Singleton
    fun provideMixedBooksRemoteStore(api: MixedBooksRestApi): MixedBooksRemoteStore =
        MixedBooksRemoteStore(api)

    /**
     * Dagger resolves this before the store provider, because the store needs the API.
     */
    @Provides
    @Singleton
    fun provideMixedBooksRestApi(builder: Retrofit.Builder): MixedBooksRestApi =
        builder.build().create(MixedBooksRestApi::class.java)
}
