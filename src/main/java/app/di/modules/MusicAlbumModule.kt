/*
 * Creates MusicAlbumRestApi from the builder qualified "api-gateway" rather than the unqualified
 * builder.
 */
package app.di.modules

import com.lanvivan.core.data.remote.rest.MusicAlbumRestApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
class MusicAlbumModule {
    /**
     * Unscoped, so every injection builds a new Retrofit and proxy.
     */
    @Provides
    fun provideMusicAlbumRestApi(
        @Named("api-gateway") builder: Retrofit.Builder
    ): MusicAlbumRestApi {
        return builder.build().create(MusicAlbumRestApi::class.java)
    }
}
