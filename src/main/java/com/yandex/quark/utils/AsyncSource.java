package com.yandex.quark.utils;

import LN.K_2;
import LN.c0_2;

/**
 * Supplies the default, optional and fallback sources, each of type K_2.
 */
public interface AsyncSource {
    public static final AsyncSourceFactory Factory = AsyncSourceFactory.INSTANCE;

    public static final class AsyncSourceFactory {
        static final AsyncSourceFactory INSTANCE = new AsyncSourceFactory();

        private AsyncSourceFactory() {
        }

        public final AsyncSource create() {
            return new AsyncSourceImpl();
        }

        public static final class AsyncSourceImpl implements AsyncSource {
            AsyncSourceImpl() {
            }

            @Override
            public K_2 loadDefault() {
                return c0_2.b();
            }

            @Override
            public K_2 loadOptional(boolean immediate) {
                // With immediate set, the optional source is adapted through j0 rather than
                // returned as is.
                if (immediate) {
                    return c0_2.c().j0();
                }
                return c0_2.c();
            }

            @Override
            public K_2 loadFallback() {
                return c0_2.a();
            }
        }
    }

    public static abstract class DefaultImpls {
        /**
         * Bit 0 of i marks an omitted argument, which then defaults to false; a non-null obj
         * always throws.
         */
        public static K_2 loadOptional$default(AsyncSource asyncSource, boolean z, int i, Object obj) {
            if (obj == null) {
                if ((i & 1) != 0) {
                    z = false;
                }
                return asyncSource.loadOptional(z);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: main");
        }
    }

    K_2 loadDefault();

    K_2 loadFallback();

    K_2 loadOptional(boolean z);
}
