/*
 * Builds AccountHelper from an Android Context, PreferenceStorage, an SsoClient and an
 * SsoAuthorizer. get() reads the four providers in that order, casts each value and passes them to
 * the constructor, returning a new helper on each call.
 */
package com.yandex.passport.internal.helper;

import android.content.Context;

import com.yandex.passport.internal.sso.SsoAuthorizer;
import com.yandex.passport.internal.sso.SsoClient;
import com.yandex.passport.internal.storage.PreferenceStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SsoHelperFactory implements Factory {
    private final Provider authorizerProvider;
    private final Provider contextProvider;
    private final Provider ssoProvider;
    private final Provider storageProvider;

    /**
     * Provider one is the Context, two the PreferenceStorage, three the SsoClient and four the
     * SsoAuthorizer; create() keeps that order.
     */
    public SsoHelperFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        contextProvider = provider;
        storageProvider = provider2;
        ssoProvider = provider3;
        authorizerProvider = provider4;
    }

    public static SsoHelperFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new SsoHelperFactory(provider, provider2, provider3, provider4);
    }

    public static AccountHelper newInstance(Context context, PreferenceStorage preferenceStorage, SsoClient ssoClient, SsoAuthorizer ssoAuthorizer) {
        return new AccountHelper(context, preferenceStorage, ssoClient, ssoAuthorizer);
    }

    @Override
    public AccountHelper get() {
        // Because arguments are evaluated left to right, a failed cast on an early provider leaves
        // the later ones unread.
        return newInstance((Context) contextProvider.get(), (PreferenceStorage) storageProvider.get(), (SsoClient) ssoProvider.get(), (SsoAuthorizer) authorizerProvider.get());
    }
}
