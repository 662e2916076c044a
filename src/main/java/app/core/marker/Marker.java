/*
 * Empty marker interface with no members; implementing it adds no behaviour.
 */
package app.core.marker;

public interface Marker {
}
