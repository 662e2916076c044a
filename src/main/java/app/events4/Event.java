/*
 * Marker interface with no members, used as the type that CallStateSource.handle accepts.
 */
package app.events4;

public interface Event {
}
