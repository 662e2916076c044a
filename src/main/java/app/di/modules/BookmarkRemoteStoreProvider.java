/*
 * Builds a BookmarkStore from a BookmarkRestApi through BookmarkModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.BookmarkRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating BookmarkStore objects.
 */
public abstract class BookmarkRemoteStoreProvider implements Factory {
  public static com.lanvivan.core.data.remote.store.BookmarkStore provideBookmarkRemoteStore(
      BookmarkModule module, BookmarkRestApi api) {
    // Dagger's check throws NullPointerException if provideBookmarkRemoteStore returns null, so
    // callers never get a null store.
    return Preconditions.checkNotNullFromProvides(module.provideBookmarkRemoteStore(api));
  }
}
