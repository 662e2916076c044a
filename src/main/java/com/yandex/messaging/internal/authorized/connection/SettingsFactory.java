/*
 * A stateless factory whose single shared instance is created lazily by the holder-class idiom.
 * Each get() or newInstance() call still returns a new ConnectionTimings.
 */
package com.yandex.messaging.internal.authorized.connection;

import dagger.internal.Factory;

public final class SettingsFactory implements Factory {

    private static final class SingletonHolder {
        static final SettingsFactory INSTANCE = new SettingsFactory();
    }

    public static SettingsFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static ConnectionTimings newInstance() {
        return new ConnectionTimings();
    }

    @Override
    public ConnectionTimings get() {
        return newInstance();
    }
}
