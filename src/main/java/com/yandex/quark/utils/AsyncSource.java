package com.yandex.quark.utils;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Supplies the default, optional and fallback sources, each of type CoroutineDispatcher.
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
            public CoroutineDispatcher loadDefault() {
                return Dispatchers.getDefault();
            }

            @Override
            public CoroutineDispatcher loadOptional(boolean immediate) {
                // With immediate set, the main dispatcher's immediate variant is returned rather
                // than the main dispatcher itself.
                if (immediate) {
                    return Dispatchers.getMain().getImmediate();
                }
                return Dispatchers.getMain();
            }

            @Override
            public CoroutineDispatcher loadFallback() {
                return Dispatchers.getIO();
            }
        }
    }

    public static abstract class DefaultImpls {
        /**
         * Bit 0 of mask marks an omitted argument, which then defaults to false; a non-null
         * handler always throws.
         */
        public static CoroutineDispatcher loadOptional$default(AsyncSource asyncSource, boolean immediate, int mask, Object handler) {
            if (handler == null) {
                if ((mask & 1) != 0) {
                    immediate = false;
                }
                return asyncSource.loadOptional(immediate);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: main");
        }
    }

    CoroutineDispatcher loadDefault();

    CoroutineDispatcher loadFallback();

    CoroutineDispatcher loadOptional(boolean immediate);
}
