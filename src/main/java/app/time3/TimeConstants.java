/*
 * Singleton that exposes a fixed timeout of ten seconds, which is 10000 milliseconds.
 */
package app.time3;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {


    public final static TimeConstants instance = new TimeConstants();
    private final static long timeoutMillis = TimeUnit.SECONDS.toMillis(10L);


    private TimeConstants() {
    }

    public final long getTimeoutMillis() {
        return timeoutMillis;
    }
}
