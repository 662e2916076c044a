package app.reporting;

/**
 * Registration only; there is no matching unregister in this interface.
 */
public interface ItemListenerRegistry {
    /** Registers a listener for item events. */
    void register(ItemEventListener listener);
}
