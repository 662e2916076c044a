package events2;

/**
 * Marker interface for events.
 */
public interface Event {
}
