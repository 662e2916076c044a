/*
 * Returns a new MessageFactory on every get, while the factory itself is one shared instance.
 */
package app.message;

import dagger.internal.Factory;

public final class PendingStoreFactory implements Factory<MessageFactory> {

    /**
     * The JVM initialises the holder class on the first getInstance call, which creates exactly
     * one instance without explicit locking.
     */
    private static final class InstanceHolder {
        static final PendingStoreFactory instance = new PendingStoreFactory();
    }

    public static PendingStoreFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static MessageFactory createStore() {
        return new MessageFactory();
    }

    @Override
    public MessageFactory get() {
        return createStore();
    }
}
