/*
 * Stateless Dagger factory for the main Looper, shared as one lazily created instance.
 */
package com.yandex.messaging.sdk;

import android.os.Looper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainLooperFactory implements Factory<Looper> {

    /**
     * Holder idiom: the JVM creates INSTANCE on the first access to Holder, and class
     * initialization makes that thread-safe.
     */
    private static final class Holder {
        static final MainLooperFactory INSTANCE = new MainLooperFactory();
    }

    public static MainLooperFactory create() {
        return Holder.INSTANCE;
    }

    public static Looper provideMainLooper() {
        return Preconditions.checkNotNullFromProvides(CacheTransaction.value.provideMainLooper());
    }

    @Override
    public Looper get() {
        return provideMainLooper();
    }
}
