/*
 * Dagger factory for UpdateChatOrganizations. create() stores three providers, and each get()
 * pulls an ApiCallFactory, an AuthorizedSession and a Moshi from them and passes them to
 * newInstance, which builds a fresh object every time.
 */
package app.factory.auth;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.internal.authorized.AuthorizedSession;
import com.yandex.messaging.internal.net.ApiCallFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthRepositoryFactory implements Factory {
    private final Provider apiCallFactoryProvider;
    private final Provider sessionProvider;
    private final Provider moshiProvider;

    private AuthRepositoryFactory(Provider apiCallFactoryProvider, Provider sessionProvider, Provider moshiProvider) {
        this.apiCallFactoryProvider = apiCallFactoryProvider;
        this.sessionProvider = sessionProvider;
        this.moshiProvider = moshiProvider;
    }
    
    public static AuthRepositoryFactory create(Provider apiCallFactoryProvider, Provider sessionProvider, Provider moshiProvider) { return new AuthRepositoryFactory(apiCallFactoryProvider, sessionProvider, moshiProvider); }
    
    /**
     * Lets code that already holds the three dependencies build the object directly, without going
     * through providers.
     */
    public static UpdateChatOrganizations newInstance(ApiCallFactory apiCallFactory, AuthorizedSession session, Moshi moshi) { return new UpdateChatOrganizations(apiCallFactory, session, moshi); }
    
    @Override
    public UpdateChatOrganizations get() { return newInstance((ApiCallFactory)this.apiCallFactoryProvider.get(), (AuthorizedSession)this.sessionProvider.get(), (Moshi)this.moshiProvider.get()); }
}
