/*
 * Clock backed by System.currentTimeMillis, injectable through its no-argument constructor.
 */
package app.sync;

import javax.inject.Inject;

public final class SystemClock2 implements Clock {
    @Inject
    public SystemClock2() {
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
