/*
 * Builds a SavedTabSelector from SharedPreferences and a ChatOpener. get reads each from its
 * stored provider on every call and passes both to newInstance.
 */
package app.navigation3;

import android.content.SharedPreferences;

import actions.ChatOpener;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PrefsStoreFactory implements Factory<SavedTabSelector> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<ChatOpener> storeProvider;

  private PrefsStoreFactory(Provider<SharedPreferences> prefsProvider,
      Provider<ChatOpener> storeProvider) {
    this.prefsProvider = prefsProvider;
    this.storeProvider = storeProvider;
  }

  public static PrefsStoreFactory create(Provider<SharedPreferences> prefsProvider,
      Provider<ChatOpener> storeProvider) {
    return new PrefsStoreFactory(prefsProvider, storeProvider);
  }

  /**
   * Direct construction path for callers that already hold both arguments, bypassing the
   * providers.
   */
  public static SavedTabSelector newInstance(SharedPreferences prefs, ChatOpener store) {
    return new SavedTabSelector(prefs, store);
  }

  @Override
  public SavedTabSelector get() {
    return newInstance(prefsProvider.get(), storeProvider.get());
  }
}
