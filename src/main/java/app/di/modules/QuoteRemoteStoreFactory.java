/*
 * Supplies a QuoteStore from QuoteModule.provideQuoteRemoteStore, given a QuoteRestApi.
 * checkNotNullFromProvides throws NullPointerException on a null result.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.QuoteRestApi;
import com.lanvivan.core.data.remote.store.QuoteStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class QuoteRemoteStoreFactory implements Factory<QuoteStore> {

    public static QuoteStore provideQuoteRemoteStore(QuoteModule module, QuoteRestApi api) {
        QuoteStore result = module.provideQuoteRemoteStore(api);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
