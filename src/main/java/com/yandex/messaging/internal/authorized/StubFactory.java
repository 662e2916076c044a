/*
 * Supplies BotRequestIdRegistry instances through one shared factory object. The object is created
 * on first use by the holder-class idiom.
 */
package com.yandex.messaging.internal.authorized;

import dagger.internal.Factory;

public final class StubFactory implements Factory {
    private static final class Holder {
        static final StubFactory INSTANCE = new StubFactory();
    }

    public static StubFactory create() {
        return Holder.INSTANCE;
    }

    public static BotRequestIdRegistry newInstance() {
        return new BotRequestIdRegistry();
    }

    @Override
    public BotRequestIdRegistry get() {
        // Although the factory itself is shared, each get() returns a new registry.
        return newInstance();
    }
}
