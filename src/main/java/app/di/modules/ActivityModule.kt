/*
 * Provides ActivityRepository over an ActivityRestApi that Retrofit creates from the injected
 * builder; Dagger builds the API first because the repository provider takes it.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.ActivityRestApi
import com.lanvivan.core.data.repository.ActivityRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class ActivityModule {
    @Provides
    @Singleton
    fun provideActivityRepository(api: ActivityRestApi): ActivityRepository {
        return ActivityRepository(api)
    }

    @Provides
    @Singleton
    fun provideActivityRestApi(builder: Retrofit.Builder): ActivityRestApi {
        // build() makes a new Retrofit from the builder, and @Singleton keeps one API proxy per
        // component.
        return builder
            .build()
            .create(ActivityRestApi::class.java)
    }
}
