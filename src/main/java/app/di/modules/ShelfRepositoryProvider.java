/*
 * Combines a LanguagePrefsStore and a TranslationStoreRemote into a TranslationRepositoryImpl
 * through TranslationModule.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.store.TranslationStoreRemote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A factory for creating TranslationRepositoryImpl objects.
 */
public abstract class ShelfRepositoryProvider implements Factory {
  public static com.lanvivan.core.data.repository.TranslationRepositoryImpl provideTranslationRepository(
      TranslationModule module,
      com.lanvivan.core.data.local.store.LanguagePrefsStore localStore,
      TranslationStoreRemote remoteStore) {
    // The local store is passed first and the remote store second, in the order the module's
    // parameters take them. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.provideTranslationRepository(localStore, remoteStore));
  }
}
