/*
 * Provides QuoteRestApi through Retrofit and a QuoteStore that wraps it, each created once per
 * component.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.QuoteRestApi
import com.lanvivan.core.data.remote.store.QuoteStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class QuoteModule {
    @Provides
    @Singleton
    fun provideQuoteRestApi(builder: Retrofit.Builder): QuoteRestApi {
        return builder
            .build()
            .create(QuoteRestApi::class.java)
    }

    /**
     * Named as a remote-store provider, but it binds the QuoteStore type.
     */
    @Provides
    @Singleton
    fun provideQuoteRemoteStore(
        api: QuoteRestApi
    ): QuoteStore {
        return QuoteStore(api)
    }
}
