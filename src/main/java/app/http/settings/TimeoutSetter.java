/*
 * Contract for applying a timeout given as an amount and TimeUnit.
 */
package app.http.settings;

import java.util.concurrent.TimeUnit;

public interface TimeoutSetter {
    void setTimeout(long timeout, TimeUnit timeUnit);
}
