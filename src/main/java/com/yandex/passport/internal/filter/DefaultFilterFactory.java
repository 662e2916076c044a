/*
 * Stateless factory that creates a new VersionComparator on each get(), reached through one lazily
 * created factory instance.
 */
package com.yandex.passport.internal.filter;

import dagger.internal.Factory;

public final class DefaultFilterFactory implements Factory<VersionComparator> {

    /**
     * This holder class is loaded only when create() first reads INSTANCE, so the JVM builds the
     * singleton once and thread-safely, without explicit locking.
     */
    private static final class InstanceHolder {
        private static final DefaultFilterFactory INSTANCE = new DefaultFilterFactory();
    }

    public static DefaultFilterFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static VersionComparator newInstance() {
        return new VersionComparator();
    }

    @Override
    public VersionComparator get() {
        return newInstance();
    }
}
