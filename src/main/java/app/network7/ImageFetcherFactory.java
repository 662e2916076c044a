package app.network7;

import coil3.Uri;
import coil3.network.NetworkFetcher;
import coil3.util.FetcherServiceLoaderTarget;

import app.imageloader3.ImageLoaders;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Registers a fetcher factory for Uri keys, built by the default loader factory.
 */
public final class ImageFetcherFactory implements FetcherServiceLoaderTarget {
    @Override
    public NetworkFetcher.Factory factory() {
        return ImageLoaders.defaultLoaderFactory();
    }

    @Override
    public int priority() {
        // Fixed value returned to the FetcherServiceLoaderTarget contract; its meaning is defined by that interface.
        return 2;
    }

    @Override
    public KClass type() {
        return Reflection.getOrCreateKotlinClass(Uri.class);
    }
}
