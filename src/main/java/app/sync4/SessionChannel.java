/*
 * Session channel contract: attach a sink, set a token, suspend to fetch a session, close.
 */
package app.sync4;

import kotlin.coroutines.Continuation;

import okio.BufferedSink;

public interface SessionChannel {
    void attachSink(BufferedSink bufferedSink);

    Object fetchSession(Continuation continuation);

    void setToken(String str);

    void close();
}
