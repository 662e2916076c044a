/*
 * Supplies a new GroupCache on every get(). The factory has no inputs, so create() hands back one
 * shared instance, created lazily by the nested Holder.
 */
package app.organization;

import dagger.internal.Factory;

public final class ClockFactory implements Factory<GroupCache> {
    public static ClockFactory create() {
        return Holder.INSTANCE;
    }

    public static GroupCache provideClock() {
        return new GroupCache();
    }

    @Override
    public GroupCache get() {
        return provideClock();
    }

    private static final class Holder {
        static final ClockFactory INSTANCE = new ClockFactory();
    }
}
