/*
 * Assembles WatchStatusRepositoryImpl from a local store over WatchStatusDao and a remote store
 * over a Retrofit-made WatchStatusRestApi. Dagger builds API, then remote store, and DAO, then
 * local store, before the repository, regardless of the order the methods appear in.
 */
package app.di.modules

import com.lanvivan.core.data.local.store.WatchStatusStore
import com.lanvivan.core.data.remote.rest.WatchStatusRestApi
import com.lanvivan.core.data.remote.store.WatchStatusRemoteStore
import com.lanvivan.core.data.room.repository.WatchStatusRepositoryImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import quote.dao.WatchStatusDao
import retrofit2.Retrofit

@Module
class WatchStatusModule {

    /**
     * Only the concrete WatchStatusRepositoryImpl type is bound here; injecting any interface it
     * implements needs a separate binding.
     */
    @Provides
    @Singleton
    fun provideWatchStatusRepository(
        localStore: WatchStatusStore,
        remoteStore: WatchStatusRemoteStore
    ): WatchStatusRepositoryImpl {
        return WatchStatusRepositoryImpl(localStore, remoteStore)
    }

    @Provides
    @Singleton
    fun provideWatchStatusRestApi(builder: Retrofit.Builder): WatchStatusRestApi {
        return builder.build().create(WatchStatusRestApi::class.java)
    }

    @Provides
    @Singleton
    fun provideWatchStatusRemoteStore(api: WatchStatusRestApi): WatchStatusRemoteStore {
        return WatchStatusRemoteStore(api)
    }

    @Provides
    @Singleton
    fun provideWatchStatusLocalStore(watchStatusDao: WatchStatusDao): WatchStatusStore {
        return WatchStatusStore(watchStatusDao)
    }
}
