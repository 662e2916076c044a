package app.search;

import android.content.SharedPreferences;

import com.yandex.messaging.internal.search.GlobalSearchRecentItemsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() pulls both providers in argument order, preferences first, then the search store, and
 * returns a new Factory.
 */
public final class SearchCacheFactory implements Factory<RecentItemsStore.Factory> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<GlobalSearchRecentItemsStore> searchApiProvider;

  private SearchCacheFactory(Provider<SharedPreferences> preferencesProvider,
      Provider<GlobalSearchRecentItemsStore> searchApiProvider) {
    this.preferencesProvider = preferencesProvider;
    this.searchApiProvider = searchApiProvider;
  }

  @Override
  public RecentItemsStore.Factory get() {
    return newInstance(preferencesProvider.get(), searchApiProvider.get());
  }

  public static SearchCacheFactory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<GlobalSearchRecentItemsStore> searchApiProvider) {
    return new SearchCacheFactory(preferencesProvider, searchApiProvider);
  }

  /**
   * Argument order must match the RecentItemsStore.Factory constructor, with preferences first and
   * the search store second.
   */
  public static RecentItemsStore.Factory newInstance(SharedPreferences preferences,
      GlobalSearchRecentItemsStore searchApi) {
    return new RecentItemsStore.Factory(preferences, searchApi);
  }
}
