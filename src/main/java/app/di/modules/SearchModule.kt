/*
 * Dagger module that builds one SearchRestApi proxy from the shared Retrofit.Builder and keeps it
 * for the whole component.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.SearchRestApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class SearchModule {
    @Provides
    @Singleton
    fun provideSearchApi(builder: Retrofit.Builder): SearchRestApi {
        return builder.build().create(SearchRestApi::class.java)
    }
}
