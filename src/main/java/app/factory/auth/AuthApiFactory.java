/*
 * Dagger factory that builds a new DiskApiClient from the Moshi instance its provider supplies,
 * once per get() call.
 */
package app.factory.auth;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthApiFactory implements Factory {
    private final Provider moshiProvider;

    private AuthApiFactory(Provider moshiProvider) { this.moshiProvider = moshiProvider; }
    
    public static AuthApiFactory create(Provider moshiProvider) { return new AuthApiFactory(moshiProvider); }
    
    public static DiskApiClient newInstance(Moshi moshi) { return new DiskApiClient(moshi); }
    
    @Override
    public DiskApiClient get() { return newInstance((Moshi)this.moshiProvider.get()); }
}
