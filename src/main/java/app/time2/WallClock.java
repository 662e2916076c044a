package app.time2;

/**
 * The implementation of {@link Clock} which returns
 * value of {@link System#currentTimeMillis}
 */
public class WallClock implements Clock {

    /**
     * Lazily created singleton; getInstance is not synchronized, so concurrent first calls may
     * each build one, which is harmless for a stateless clock.
     */
    private static WallClock instance = null;

    public static WallClock getInstance() {
        if (instance == null) {
            instance = new WallClock();
        }
        return instance;
    }

    private WallClock() {

    }

    /**
     * @return value of {@link System#currentTimeMillis}
     */
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
