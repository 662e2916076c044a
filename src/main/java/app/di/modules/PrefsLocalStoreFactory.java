/*
 * Supplies a LanguagePrefsStore from TranslationModule.provideTranslationLocalStore, given a
 * PrefsRepository. checkNotNullFromProvides throws NullPointerException if the module returns
 * null.
 */
package app.di.modules;

import com.lanvivan.core.data.local.store.LanguagePrefsStore;
import com.lanvivan.core.data.repository.PrefsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PrefsLocalStoreFactory implements Factory<LanguagePrefsStore> {

    public static LanguagePrefsStore providePrefsLocalStore(TranslationModule module, PrefsRepository prefsRepository) {
        LanguagePrefsStore result = module.provideTranslationLocalStore(prefsRepository);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
