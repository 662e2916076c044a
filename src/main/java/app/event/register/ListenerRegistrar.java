/*
 * Contract for accepting one listener at a time through a single register call.
 */
package app.event.register;

public interface ListenerRegistrar {
    void register(Listener listener);
}
