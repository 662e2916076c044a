/*
 * Supplies the current time in milliseconds as a long.
 */
package app.sync;

public interface Clock {
    long currentTimeMillis();
}
