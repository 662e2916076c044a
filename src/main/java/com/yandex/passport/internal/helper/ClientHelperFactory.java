/*
 * Produces UriHelper from an Android Context, a ClientEnvironmentConfig and an AccountsRetriever.
 * get() pulls each from its provider in that order and returns a newly built helper every time.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientHelperFactory implements Factory {
    private final Provider accountsProvider;
    private final Provider clientProvider;
    private final Provider contextProvider;

    /**
     * Provider one is the Context, two the ClientEnvironmentConfig and three the
     * AccountsRetriever; create() forwards them in the same order.
     */
    public ClientHelperFactory(Provider provider, Provider provider2, Provider provider3) {
        contextProvider = provider;
        clientProvider = provider2;
        accountsProvider = provider3;
    }

    public static ClientHelperFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ClientHelperFactory(provider, provider2, provider3);
    }

    /**
     * Lets a caller that already holds all three values build a UriHelper without providers.
     */
    public static UriHelper newInstance(Context context, ClientEnvironmentConfig clientChooser, AccountsRetriever accountsRetriever) {
        return new UriHelper(context, clientChooser, accountsRetriever);
    }

    @Override
    public UriHelper get() {
        return newInstance((Context) contextProvider.get(), (ClientEnvironmentConfig) clientProvider.get(), (AccountsRetriever) accountsProvider.get());
    }
}
