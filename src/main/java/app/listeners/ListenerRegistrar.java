/*
 * Declares one call that registers a CommonQuarkConfig as a listener.
 */
package app.listeners;

public interface ListenerRegistrar {
    void addListener(CommonQuarkConfig commonQuarkConfig);
}
