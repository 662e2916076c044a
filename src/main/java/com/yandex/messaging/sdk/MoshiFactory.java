/*
 * Stateless Dagger factory for Moshi; each get() calls SdkModule2.INSTANCE.provideMoshi2 again and
 * null-checks the result.
 */
package com.yandex.messaging.sdk;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory<Moshi> {
    /**
     * A single shared factory instance, created lazily on the first create() call.
     */
    private static final class Holder {
        static final MoshiFactory INSTANCE = new MoshiFactory();
    }

    public static MoshiFactory create() {
        return Holder.INSTANCE;
    }

    public static Moshi provideMoshi() {
        return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideMoshi2());
    }

    @Override
    public Moshi get() {
        return provideMoshi();
    }
}
