/*
 * Contract for sending a map to a URL as an asynchronous call.
 */
package net.rentarex;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface HttpPostSender {
    Object send(String url, Map map, Continuation continuation);
}
