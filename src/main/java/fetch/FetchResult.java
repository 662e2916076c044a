/*
 * Declares an execute operation taking a TypedMap and a Continuation, with a helper that fills in
 * the default argument.
 */
package fetch;

import app.storage2.TypedMap;

import kotlin.coroutines.Continuation;

public interface FetchResult {

    abstract class DefaultArgs {
        public static Object execute$default(FetchResult fetchResult, TypedMap typedMap, Continuation continuation, int mask, Object handler) {
            // A non-null handler means a super call, which this helper rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: execute");
            }
            // Bit 0 of mask marks typedMap as omitted, so with mask 1 execute gets new TypedMap()
            // instead.
            if ((mask & 1) != 0) {
                typedMap = new TypedMap();
            }
            return fetchResult.execute(typedMap, continuation);
        }
    }

    Object execute(TypedMap typedMap, Continuation continuation);
}
