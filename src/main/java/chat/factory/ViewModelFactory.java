/*
 * Dagger factory for ChatOrganizationsAdapter, which needs no dependencies; one shared factory
 * serves all callers while get builds a new adapter each time.
 */
package chat.factory;

import dagger.internal.Factory;

public final class ViewModelFactory implements Factory<ChatOrganizationsAdapter> {
    public static ViewModelFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static ChatOrganizationsAdapter newInstance() {
        return new ChatOrganizationsAdapter();
    }

    public ChatOrganizationsAdapter get() {
        return newInstance();
    }

    /**
     * The JVM creates INSTANCE on first access to this holder class, without explicit locking.
     */
    private static final class InstanceHolder {
        static final ViewModelFactory INSTANCE = new ViewModelFactory();
    }
}
