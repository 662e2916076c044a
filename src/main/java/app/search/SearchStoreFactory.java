package app.search;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() returns a new RecentItemsStoreCache wrapping whatever RecentItemsStore.Factory the
 * provider yields, so the cache is not shared across calls.
 */
public final class SearchStoreFactory implements Factory<RecentItemsStoreCache> {
  private final Provider<RecentItemsStore.Factory> storeProvider;

  private SearchStoreFactory(Provider<RecentItemsStore.Factory> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public RecentItemsStoreCache get() {
    return newInstance(storeProvider.get());
  }

  public static SearchStoreFactory create(Provider<RecentItemsStore.Factory> storeProvider) {
    return new SearchStoreFactory(storeProvider);
  }

  public static RecentItemsStoreCache newInstance(RecentItemsStore.Factory storeProvider) {
    return new RecentItemsStoreCache(storeProvider);
  }
}
