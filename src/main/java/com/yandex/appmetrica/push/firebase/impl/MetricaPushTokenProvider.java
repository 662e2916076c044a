/*
 * Initializes a Firebase app under the name "METRICA_PUSH", kept apart from the default app, using
 * a MetricaProviderConfig unless another config is given; if initialization throws, it returns the
 * app already registered under that name.
 */
package com.yandex.appmetrica.push.firebase.impl;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

public class MetricaPushTokenProvider extends TokenProvider {

    public MetricaPushTokenProvider(Context context) {
        this(context, new MetricaProviderConfig(context));
    }

    MetricaPushTokenProvider(Context context, ProviderConfig providerConfig) {
        super(context, providerConfig);
    }

    @Override
    public FirebaseApp getToken(FirebaseOptions options) {
        try {
            return FirebaseApp.initializeApp(getContext(), options, "METRICA_PUSH");
        } catch (Throwable e) {
            return FirebaseApp.getInstance("METRICA_PUSH");
        }
    }
}
