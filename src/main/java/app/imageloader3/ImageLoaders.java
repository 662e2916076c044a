/*
 * Builds Coil network fetcher factories backed by OkHttp call factories. Each factory gets a
 * supplier that creates the network client only when invoked, a cache strategy supplier that
 * always yields CacheStrategy.DEFAULT, and Coil's stock connectivity checker. The no-argument
 * variant makes a fresh OkHttpClient each time its supplier runs, while the other wraps the
 * Call.Factory it is given.
 */
package app.imageloader3;

import app.network7.CoilNetworkClients;

import coil3.network.CacheStrategy;
import coil3.network.ConnectivityCheckerKt;
import coil3.network.NetworkClient;
import coil3.network.NetworkFetcher;

import kotlin.jvm.functions.Function0;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public abstract class ImageLoaders {
    private static final NetworkClient createDefaultLoader() {
        return newImageLoader(new OkHttpClient());
    }

    private static final NetworkClient createLoaderFromClient(Call.Factory callFactory) {
        return newImageLoader(callFactory);
    }

    public static final NetworkClient newImageLoader(Call.Factory callFactory) {
        // The call factory is first adapted by CoilNetworkClients, then turned into a Coil
        // NetworkClient.
        return CoilNetworkClients.createNetworkClient(CoilNetworkClients.wrapCallFactory(callFactory));
    }

    public static final NetworkFetcher.Factory defaultLoaderFactory() {
        return new NetworkFetcher.Factory(new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                // Each call of this supplier constructs a new OkHttpClient, so clients are not
                // shared between calls.
                return createDefaultLoader();
            }
        }, () -> CacheStrategy.DEFAULT, ConnectivityCheckerKt::ConnectivityChecker);
    }

    public static final NetworkFetcher.Factory loaderFactory(final Call.Factory callFactory) {
        return new NetworkFetcher.Factory(new Function0() {
            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                return createLoaderFromClient(callFactory);
            }
        }, () -> CacheStrategy.DEFAULT, ConnectivityCheckerKt::ConnectivityChecker);
    }
}
