package app.sync4;

import kotlin.coroutines.Continuation;

import okio.h_2;

/**
 * Contract for a session channel that writes to an attached sink and fetches a session
 * asynchronously.
 */
public interface SessionChannel {
    void attachSink(h_2 bufferedSink);

    Object fetchSession(Continuation continuation);

    void setToken(String str);

    void close();
}
