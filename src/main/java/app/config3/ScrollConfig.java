/*
 * Immutable holder of an enabled flag and a double threshold, both fixed by the constructor.
 */
package app.config3;

public final class ScrollConfig {
    private final boolean enabled;
    private final double threshold;

    public ScrollConfig(boolean enabled, double threshold) {
        this.enabled = enabled;
        this.threshold = threshold;
    }

    public final double getThreshold() {
        return this.threshold;
    }
}
