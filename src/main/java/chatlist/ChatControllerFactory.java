/*
 * Dagger factory for ChatListItemCache that needs no dependencies, so a single factory instance is
 * shared. Every get() still builds a new cache.
 */
package chatlist;

import dagger.internal.Factory;

public final class ChatControllerFactory implements Factory {

    /**
     * Class initialization creates INSTANCE lazily and once, on the first create() call.
     */
    private static final class SingletonHolder {
        static final ChatControllerFactory INSTANCE = new ChatControllerFactory();
    }

    public static ChatControllerFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static ChatListItemCache newInstance() {
        return new ChatListItemCache();
    }

    @Override // javax.inject.Provider
    public ChatListItemCache get() {
        return newInstance();
    }
}
