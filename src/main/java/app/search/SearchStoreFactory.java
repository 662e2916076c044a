package app.search;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() returns a new RecentItemsStoreCache wrapping whatever Factory2 the provider yields,
 * so the cache is not shared across calls.
 */
public final class SearchStoreFactory implements Factory<RecentItemsStoreCache> {
  private final Provider<RecentItemsStore.Factory2> storeProvider;

  private SearchStoreFactory(Provider<RecentItemsStore.Factory2> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public RecentItemsStoreCache get() {
    return newInstance(storeProvider.get());
  }

  public static SearchStoreFactory create(Provider<RecentItemsStore.Factory2> storeProvider) {
    return new SearchStoreFactory(storeProvider);
  }

  public static RecentItemsStoreCache newInstance(RecentItemsStore.Factory2 storeProvider) {
    return new RecentItemsStoreCache(storeProvider);
  }
}
