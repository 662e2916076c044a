/*
 * Dagger factory that builds a new DomikController on every get() call, reached through one shared
 * instance.
 */
package com.yandex.passport.internal.ui.domik;

import dagger.internal.Factory;

public final class DomikFactory implements Factory<DomikController> {

    public static DomikFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DomikController create() {
        return new DomikController();
    }

    @Override
    public DomikController get() {
        return create();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class.
     */
    private static final class InstanceHolder {
        private static final DomikFactory INSTANCE = new DomikFactory();
    }
}
