/*
 * Turns an ActivityComponentProvider into a ListenableFuture through CallbackToFutureAdapter.
 */
package future

import LN.ActivityComponentProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException

public fun <T> ActivityComponentProvider<T>.asListenableFuture(tag: Any = "Deferred.asListenableFuture"): ListenableFuture<T> {
    return CallbackToFutureAdapter.getFuture { completer ->
        invokeOnCompletion { cause: Throwable? ->
            if (cause == null) {
                completer.set(getCompleted())
            } else {
                if (cause is CancellationException) {
                    completer.setCancelled()
                } else {
                    completer.setException(cause)
                }
            }
        }

        // The resolver returns the tag, which the adapter uses only as a label in the future's
        // toString.
        tag
    }
}
