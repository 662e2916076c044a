package app.web.config;

import kotlin.coroutines.Continuation;

public interface StoriesConfigSource {

    /**
     * Kotlin suspend function; the result is delivered through continuation.
     */
    Object submit(String str, String str2, String str3, Continuation continuation);
}
