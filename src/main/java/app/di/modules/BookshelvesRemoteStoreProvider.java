package app.di.modules;

import com.lanvivan.core.data.remote.rest.BookshelvesRestApi;
import com.lanvivan.core.data.remote.store.PostRemoteStore;

import com.apollographql.apollo3.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating PostRemoteStore objects.
 */
public abstract class BookshelvesRemoteStoreProvider implements Factory {
  /**
   * Builds the PostRemoteStore from the bookshelves REST API together with the Apollo client, both
   * passed to the module.
   */
  public static PostRemoteStore provideBookshelfRemoteStore(BookshelvesModule module,
      BookshelvesRestApi api, ApolloClient client) {
    // A null from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(module.provideBookshelfRemoteStore(api, client));
  }
}
