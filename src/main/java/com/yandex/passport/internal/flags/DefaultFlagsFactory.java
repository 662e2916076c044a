/*
 * Hands out a new FeatureFlagResolver on each get(), needing no inputs, through one shared factory
 * reached by create().
 */
package com.yandex.passport.internal.flags;

import dagger.internal.Factory;

public final class DefaultFlagsFactory implements Factory<FeatureFlagResolver> {

    /**
     * Lazy holder: INSTANCE is built when create() first touches this class, once per class
     * loader, without explicit locking.
     */
    private static final class InstanceHolder {
        private static final DefaultFlagsFactory INSTANCE = new DefaultFlagsFactory();
    }

    public static DefaultFlagsFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FeatureFlagResolver newInstance() {
        return new FeatureFlagResolver();
    }

    @Override
    public FeatureFlagResolver get() {
        return newInstance();
    }
}
