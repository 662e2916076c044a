/*
 * Provides a new UserIdValidator on each get call. Because it has no dependencies to hold, one
 * shared factory instance serves all callers.
 */
package app.di.factory2;

import dagger.internal.Factory;

public final class EmptyHolderFactory implements Factory<UserIdValidator> {

    /**
     * The holder class delays building that shared instance until create first runs.
     */
    private static final class InstanceHolder {
        static final EmptyHolderFactory instance = new EmptyHolderFactory();
    }

    public static EmptyHolderFactory create() {
        return InstanceHolder.instance;
    }

    public static UserIdValidator newInstance() {
        return new UserIdValidator();
    }

    @Override
    public UserIdValidator get() {
        return newInstance();
    }
}
