/*
 * Dagger module that turns the shared Retrofit.Builder into one AudiobookRestApi implementation,
 * kept once per component.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.AudiobookRestApi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class AudiobookModule {
    @Provides
    @Singleton
    fun provideAudiobookApi(builder: Retrofit.Builder): AudiobookRestApi {
        return builder.build().create(AudiobookRestApi::class.java)
    }
}
