/*
 * Initializes the default Firebase app from the given options, using the context held by the
 * TokenProvider base; if initialization throws for any reason, it returns the already registered
 * default instance instead.
 */
package com.yandex.appmetrica.push.firebase.impl;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

public class DefaultTokenProvider extends TokenProvider {

    public DefaultTokenProvider(Context context) {
        // The public constructor builds a DefaultProviderConfig from the same context; the
        // package-private one accepts any config.
        this(context, new DefaultProviderConfig(context));
    }

    DefaultTokenProvider(Context context, ProviderConfig providerConfig) {
        super(context, providerConfig);
    }

    @Override
    public FirebaseApp getToken(FirebaseOptions options) {
        try {
            return FirebaseApp.initializeApp(getContext(), options);
        } catch (Throwable e) {
            return FirebaseApp.getInstance();
        }
    }
}
