package app.coroutine2;

import coroutines.Dispatchers;
import coroutines.JobFactory;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ScopeFactory {
    public static final CoroutineScopeImpl createScope() {
        CoroutineContext coroutineContext;
        // Falls back to an empty context when the main dispatcher is unavailable, so creating a
        // scope does not fail for that reason.
        try {
            coroutineContext = Dispatchers.getMain().getImmediate();
        } catch (NotImplementedError | IllegalStateException e) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        return new CoroutineScopeImpl(coroutineContext.plus(JobFactory.createJob$default(null, 1, null)));
    }
}
