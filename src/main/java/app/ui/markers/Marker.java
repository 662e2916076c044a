/*
 * Declares no members; implementing it adds only the type.
 */
package app.ui.markers;

public interface Marker {
}
