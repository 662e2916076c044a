package app.time2;

/**
 * An object which returns the current time.
 */
public interface Clock {
    /**
     *
     * @return current time in ms (since unix epoch).
     */
    long currentTimeMillis();
}
