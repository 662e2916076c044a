/*
 * Dagger module that builds the series REST interface and wraps it in SeriesRemoteStore, both as
 * singletons. The class is internal, so only its own Kotlin module can list it in a component.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.SeriesRestApi
import com.lanvivan.core.data.remote.store.SeriesRemoteStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
internal class SeriesModule {

    @Provides
    @Singleton
    fun provideSeriesApi(builder: Retrofit.Builder): SeriesRestApi {
        return builder.build().create(SeriesRestApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSeriesRemoteStore(api: SeriesRestApi): SeriesRemoteStore {
        return SeriesRemoteStore(restApi = api)
    }
}
