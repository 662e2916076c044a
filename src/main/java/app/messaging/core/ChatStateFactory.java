/*
 * Dependency-free Dagger factory for TranslationThrottle. The factory itself is a lazily created
 * singleton via the holder idiom, but create() and get() return a new throttle on every call.
 */
package app.messaging.core;

import dagger.internal.Factory;

public final class ChatStateFactory implements Factory<TranslationThrottle> {
    public static ChatStateFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static TranslationThrottle create() {
        return new TranslationThrottle();
    }

    @Override
    public TranslationThrottle get() {
        return create();
    }

    private static final class Holder {
        static final ChatStateFactory INSTANCE = new ChatStateFactory();
    }
}
