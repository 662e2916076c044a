/*
 * Declares no members; implementing it only adds a type.
 */
package app.marker5;

public interface Marker {
}
