/*
 * Provides FeaturesRepository over a remote store, which wraps a Retrofit-made FeaturesRestApi,
 * and an injected FeaturesLocalStore; each binding is created once per component.
 */
package app.di.modules

import com.lanvivan.core.data.local.store.FeaturesLocalStore
import com.lanvivan.core.data.remote.rest.FeaturesRestApi
import com.lanvivan.core.data.remote.store.FeaturesRemoteStore
import com.lanvivan.core.data.repository.FeaturesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class FeaturesModule {

    @Provides
    @Singleton
    fun provideFeaturesRepository(
        localStore: FeaturesLocalStore,
        remoteStore: FeaturesRemoteStore
    ): FeaturesRepository {
        // The constructor takes the remote store first, the reverse of this method's parameter
        // order, so keep this mapping if either signature changes.
        return FeaturesRepository(remoteStore, localStore)
    }

    @Provides
    @Singleton
    fun provideFeaturesRestApi(builder: Retrofit.Builder): FeaturesRestApi {
        return builder
            .build()
            .create(FeaturesRestApi::class.java)
    }

    @Provides
    @Singleton
    fun provideFeaturesRemoteStore(
        api: FeaturesRestApi
    ): FeaturesRemoteStore {
        return FeaturesRemoteStore(api)
    }
}
