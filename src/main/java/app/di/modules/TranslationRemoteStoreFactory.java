/*
 * Supplies a TranslationStoreRemote that TranslationModule builds over a TranslationRestApi.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.TranslationRestApi;
import com.lanvivan.core.data.remote.store.TranslationStoreRemote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TranslationRemoteStoreFactory implements Factory<TranslationStoreRemote> {

    public static TranslationStoreRemote provideTranslationRemoteStore(TranslationModule module, TranslationRestApi api) {
        TranslationStoreRemote result = module.provideTranslationRemoteStore(api);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
