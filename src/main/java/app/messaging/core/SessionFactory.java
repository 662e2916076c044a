/*
 * Dependency-free Dagger factory for PendingServerRefSet. One shared factory instance lives in a
 * lazily initialised holder class, yet every create() or get() call returns a new, separate set.
 */
package app.messaging.core;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<PendingServerRefSet> {
    public static SessionFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static PendingServerRefSet create() {
        return new PendingServerRefSet();
    }

    @Override
    public PendingServerRefSet get() {
        return create();
    }

    private static final class Holder {
        static final SessionFactory INSTANCE = new SessionFactory();
    }
}
