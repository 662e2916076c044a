package app.di.modules;

import com.lanvivan.core.data.remote.rest.BookshelvesRestApi;
import com.lanvivan.core.data.remote.store.PostRemoteStore;

import O3.b_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating PostRemoteStore objects.
 */
public abstract class BookshelvesRemoteStoreProvider implements Factory {
  /**
   * Builds the PostRemoteStore from the bookshelves REST API together with the b_2 client, both
   * passed to the module.
   */
  public static PostRemoteStore provideBookshelfRemoteStore(BookshelvesModule module,
      BookshelvesRestApi api, b_2 client) {
    // A null from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.provideBookshelfRemoteStore(api, client));
  }
}
