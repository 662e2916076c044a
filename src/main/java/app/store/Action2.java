/*
 * Marker type with no members; an instance of any implementation can be dispatched to the Store.
 */
package app.store;

public interface Action2 {
}
