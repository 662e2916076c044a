package app.network7;

import coil3.F_2;
import coil3.network.m;
import coil3.util.h_2;

import app.imageloader3.ImageLoaders;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Registers a fetcher factory for F_2 keys, built by the default loader factory.
 */
public final class ImageFetcherFactory implements h_2 {
    @Override
    public m.a_2 b() {
        return ImageLoaders.defaultLoaderFactory();
    }

    @Override
    public int a() {
        // Fixed value returned to the h_2 contract; its meaning is defined by that interface.
        return 2;
    }

    @Override
    public KClass type() {
        return Reflection.getOrCreateKotlinClass(F_2.class);
    }
}
