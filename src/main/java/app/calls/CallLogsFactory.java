/*
 * Dagger factory for CallLogBuffer, which needs no dependencies: create() returns one shared
 * factory, while get() and newInstance() build a new buffer on every call.
 */
package app.calls;

import com.yandex.messaging.internal.calls.logs.CallLogBuffer;

import dagger.internal.Factory;

public final class CallLogsFactory implements Factory<CallLogBuffer> {
    public static CallLogsFactory create() {
        return CallLogsHolder.instance;
    }

    public static CallLogBuffer newInstance() {
        return new CallLogBuffer();
    }

    /**
     * The holder class is loaded only on the first create(), so the shared factory is built
     * lazily, and the JVM's class initialisation guards that step across threads.
     */
    private static final class CallLogsHolder {
        static final CallLogsFactory instance = new CallLogsFactory();
    }

    @Override // javax.inject.Provider
    public CallLogBuffer get() {
        return newInstance();
    }
}
