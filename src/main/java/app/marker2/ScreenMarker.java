/*
 * Marker interface with no members for screen types.
 */
package app.marker2;

public interface ScreenMarker {
}
