/*
 * Produces a BookmarkRestApi from a Retrofit.Builder through BookmarkModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.BookmarkRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * A factory for creating BookmarkRestApi objects.
 */
public abstract class BookmarkRestApiProvider implements Factory {
  public static BookmarkRestApi provideBookmarkApi(BookmarkModule module,
      Retrofit.Builder builder) {
    // Any null coming back from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBookmarkApi(builder));
  }
}
