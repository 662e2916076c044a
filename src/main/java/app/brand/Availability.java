/*
 * Declares a single boolean query reporting whether the implementing feature is available.
 */
package app.brand;

public interface Availability {
    boolean isAvailable();
}
