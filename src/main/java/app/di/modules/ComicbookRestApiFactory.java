/*
 * Creates a ComicbookRestApi through the module from a Retrofit.Builder. checkNotNullFromProvides
 * throws NullPointerException if the module returns null.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.ComicbookRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class ComicbookRestApiFactory implements Factory<ComicbookRestApi> {

    public static ComicbookRestApi provideComicbookRestApi(ComicbookModule module, Retrofit.Builder builder) {
        ComicbookRestApi result = module.provideComicbookRestApi(builder);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
