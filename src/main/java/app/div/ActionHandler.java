/*
 * Suspending handler for a URL and k4_2 data; it returns either a value or the coroutine
 * suspension marker.
 */
package app.div;

import com.yandex.div2.k4_2;

import kotlin.coroutines.Continuation;

public interface ActionHandler {
    Object handleAction(
            String url,
            k4_2 data,
            Continuation<?> continuation
    );
}
