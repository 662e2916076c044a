/*
 * Assembles UserSettingsRepository from a Retrofit-made CommonRestApi, the PrefsRepository and a
 * DatabasesLocalStore.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.CommonRestApi
import com.lanvivan.core.data.repository.PrefsRepository
import com.lanvivan.core.data.repository.UserSettingsRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import storage.DatabasesLocalStore

@Module
class CommonModule {

    /**
     * Named provideCommonRepository, but it binds UserSettingsRepository; Dagger matches bindings
     * by return type, not by method name.
     */
    @Provides
    @Singleton
    fun provideCommonRepository(
        api: CommonRestApi,
        prefsRepository: PrefsRepository,
        databasesStoreLocal: DatabasesLocalStore,
    ): UserSettingsRepository {
        return UserSettingsRepository(api, prefsRepository, databasesStoreLocal)
    }

    @Provides
    @Singleton
    fun provideCommonRestApi(builder: Retrofit.Builder): CommonRestApi {
        return builder
            .build()
            .create(CommonRestApi::class.java)
    }

    @Provides
    @Singleton
    fun providePrefsRepository(): PrefsRepository {
        // getInstance() supplies the object, and @Singleton only makes Dagger call this method
        // once per component.
        return PrefsRepository.getInstance()
    }
}
