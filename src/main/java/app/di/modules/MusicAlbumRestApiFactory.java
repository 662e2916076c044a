/*
 * Creates a MusicAlbumRestApi through the module from a Retrofit.Builder. A null module result
 * throws NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.MusicAlbumRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class MusicAlbumRestApiFactory implements Factory<MusicAlbumRestApi> {

    public static MusicAlbumRestApi provideMusicAlbumRestApi(MusicAlbumModule module, Retrofit.Builder retrofit) {
        MusicAlbumRestApi result = module.provideMusicAlbumRestApi(retrofit);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
