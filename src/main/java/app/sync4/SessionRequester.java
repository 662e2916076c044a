/*
 * Declares one suspending call that sends a string and a list.
 */
package app.sync4;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SessionRequester {
    Object sendRequest(String str, List list, Continuation continuation);
}
