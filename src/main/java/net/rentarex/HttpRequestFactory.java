/*
 * Same send signature as the POST sender: a URL, a map and a continuation.
 */
package net.rentarex;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface HttpRequestFactory {
    Object send(String url, Map map, Continuation continuation);
}
