/*
 * Marker interface with no members; EmptyListProvider implements it.
 */
package app.collections;

public interface EmptyMarker {
}
