/*
 * Fetches content for a string, with the untyped result tied to a Continuation.
 */
package app.webcontent;

import kotlin.coroutines.Continuation;

public interface ScenarioContentFetcher {

    Object fetchContent(String str, Continuation continuation);
}
