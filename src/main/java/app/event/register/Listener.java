package app.event.register;

/**
 * What a ListenerRegistrar takes in.
 */
public interface Listener {
}
