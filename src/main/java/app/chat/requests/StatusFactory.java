package app.chat.requests;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory; each get() builds a new Status.
 */
public final class StatusFactory implements Factory<Status> {
    public static StatusFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Status newInstance() {
        return new Status();
    }

    @Override
    public Status get() {
        return newInstance();
    }


    /**
     * Holder class makes the shared factory lazy and thread-safe through class loading.
     */
    private static final class InstanceHolder {
        static final StatusFactory INSTANCE = new StatusFactory();
    }
}
