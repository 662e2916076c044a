/*
 * Contract for reading the current time as a long value.
 */
package bridarel;

public interface TimeProvider {
    long now();
}
