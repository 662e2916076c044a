/*
 * Produces a BookshelvesRestApi from a Retrofit.Builder through BookshelvesModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.BookshelvesRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating BookshelvesRestApi objects.
 */
public abstract class BookshelvesRestApiProvider implements Factory {
  public static BookshelvesRestApi provideBookshelvesApi(BookshelvesModule module,
      Retrofit.Builder builder) {
    // The module builds the API; this line only rejects a null result by throwing
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBookshelvesApi(builder));
  }
}
