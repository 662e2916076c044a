/*
 * Builds a fresh coroutine scope on the immediate main dispatcher with its own parentless Job, so
 * the whole scope can be cancelled at once and a failing child cancels its siblings.
 */
package app.coroutine2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ScopeFactory {
    public static final CoroutineScope createScope() {
        CoroutineContext coroutineContext;
        try {
            coroutineContext = Dispatchers.getMain().getImmediate();
        } catch (NotImplementedError | IllegalStateException e) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        return CoroutineScopeKt.CoroutineScope(coroutineContext.plus(JobKt.Job(null)));
    }
}
