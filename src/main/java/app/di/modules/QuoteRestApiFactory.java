/*
 * Creates a QuoteRestApi through QuoteModule from a Retrofit.Builder. A null result throws
 * NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.QuoteRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public abstract class QuoteRestApiFactory implements Factory<QuoteRestApi> {

    public static QuoteRestApi provideQuoteRestApi(QuoteModule module, Retrofit.Builder builder) {
        QuoteRestApi result = module.provideQuoteRestApi(builder);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
