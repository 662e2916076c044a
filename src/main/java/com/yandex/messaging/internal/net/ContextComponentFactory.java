/*
 * Dagger factory that builds an ImageRequestBodyFactory from a provided Context.
 */
package com.yandex.messaging.internal.net;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextComponentFactory implements Factory<ImageRequestBodyFactory> {
    private final Provider<Context> provider;

    private ContextComponentFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static ContextComponentFactory create(Provider<Context> provider) {
        return new ContextComponentFactory(provider);
    }

    public static ImageRequestBodyFactory newInstance(Context context) {
        return new ImageRequestBodyFactory(context);
    }

    @Override // javax.inject.Provider
    public ImageRequestBodyFactory get() {
        // Asks the provider for a Context on every call and constructs a new
        // ImageRequestBodyFactory, with no caching here.
        return newInstance(this.provider.get());
    }
}
