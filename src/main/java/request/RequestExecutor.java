/*
 * Declares a request call that takes a params provider, a stream parser, an optional ticker and a
 * Kotlin coroutine continuation, returning an Object. RequestExecutorDefaults sets an omitted
 * ticker to null before delegating, and RequestTicker receives long tick values and a stop signal.
 */
package request;

import app.params.ParamsProvider;
import app.stream.StreamParser;

import kotlin.coroutines.Continuation;

public interface RequestExecutor {
    Object executeRequest(ParamsProvider paramsProvider, StreamParser streamParser, RequestTicker requestTicker, Continuation continuation);

    public abstract class RequestExecutorDefaults {
        public static Object executeRequest(RequestExecutor requestExecutor, ParamsProvider paramsProvider, StreamParser streamParser, RequestTicker requestTicker, Continuation continuation, int mask, Object handler) {
            // Any non-null handler is rejected; only a null handler reaches the delegate call.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: executeRequest");
            }
            // the third bit of the mask means the ticker was omitted
            if ((mask & 4) != 0) {
                // Example: mask 4 replaces whatever ticker was passed with null, while mask 0
                // passes it through unchanged.
                requestTicker = null;
            }
            return requestExecutor.executeRequest(paramsProvider, streamParser, requestTicker, continuation);
        }
    }

    public interface RequestTicker {
        void onTick(long value);

        void stop();
    }
}
