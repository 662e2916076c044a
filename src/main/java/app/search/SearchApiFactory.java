/*
 * Produces a GlobalSearchRecentItemsStore from a Moshi instance: get() asks the provider for Moshi
 * and newInstance wraps it in a store built with new, so every get() returns a separate store.
 */
package app.search;

import com.squareup.moshi.Moshi;

import com.yandex.messaging.internal.search.GlobalSearchRecentItemsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchApiFactory implements Factory<GlobalSearchRecentItemsStore> {
  private final Provider<Moshi> moshiProvider;

  private SearchApiFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public GlobalSearchRecentItemsStore get() {
    return newInstance(moshiProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static SearchApiFactory create(Provider<Moshi> moshiProvider) {
    return new SearchApiFactory(moshiProvider);
  }

  public static GlobalSearchRecentItemsStore newInstance(Moshi moshi) {
    return new GlobalSearchRecentItemsStore(moshi);
  }
}
