/*
 * Declares two transaction runners, each taking a Function1 block and a Continuation and returning
 * Object.
 */
package billing3;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface GoogleConfigCache {
    Object runTransaction(Function1 block, Continuation continuation);

    Object runReadTransaction(Function1 block, Continuation continuation);
}
