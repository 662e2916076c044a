/*
 * Dagger module that builds ShowcaseRestApi from the shared Retrofit.Builder and wraps it in
 * ShowcaseStore. The store is declared first, but Dagger orders construction by dependency, not by
 * method order.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.ShowcaseRestApi
import com.lanvivan.core.data.remote.store.ShowcaseStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class ShowcaseModule {

    @Provides
    @Singleton
    fun provideShowcaseRemoteStore(api: ShowcaseRestApi): ShowcaseStore {
        return ShowcaseStore(showcaseRestApi = api)
    }

    @Provides
    @Singleton
    fun provideShowcaseApi(builder: Retrofit.Builder): ShowcaseRestApi {
        return builder.build().create(ShowcaseRestApi::class.java)
    }
}
