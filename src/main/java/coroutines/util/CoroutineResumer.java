/*
 * Starts Kotlin coroutines from a suspend lambda with zero or one argument, or from an existing
 * Continuation. Each overload intercepts the coroutine and hands it to ContinuationStarter with a
 * Unit success result. If starting throws, resumeWithException first resumes the completion
 * continuation with the failure, unwrapping a WrappedException to its cause. It then rethrows that
 * same throwable unchecked, so both the completion and the caller see the error.
 */
package coroutines.util;

import exceptions.WrappedException;

import dispatch.ContinuationStarter;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineResumer {

    public static final void startCoroutine(Function1 function1, Continuation continuation) {
        try {
            // createCoroutineUnintercepted makes continuation the completion of the new coroutine;
            // intercepted lets the context's ContinuationInterceptor, if any, wrap it before it
            // starts.
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function1, continuation));
            Result.Companion companion = Result.Companion;
            ContinuationStarter.start(intercepted, Result.constructor_impl(Unit.INSTANCE));
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    private static final void resumeWithException(Continuation $this$resumeWithException, Throwable th) {
        // A WrappedException is replaced by its cause, so the completion and the caller get the
        // underlying error rather than the wrapper.
        Throwable exception = th instanceof WrappedException ? ((WrappedException) th).getCause() : th;
        Result.Companion companion = Result.Companion;
        $this$resumeWithException.resumeWith(Result.constructor_impl(ResultKt.createFailure(exception)));
        // The exception is rethrown after the completion has been resumed; the RuntimeException
        // return type only satisfies the throw statement, because sneakyThrow always throws.
        throw sneakyThrow(exception);
    }

    public static final void startCoroutine(Function2 function2, Object obj, Continuation continuation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, obj, continuation));
            Result.Companion companion = Result.Companion;
            ContinuationStarter.start(intercepted, Result.constructor_impl(Unit.INSTANCE));
        } catch (Throwable th) {
            resumeWithException(continuation, th);
        }
    }

    /**
     * This overload starts an already created continuation; continuation2 is used only to receive
     * a failure thrown while starting.
     */
    public static final void startCoroutine(Continuation continuation, Continuation continuation2) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            ContinuationStarter.start(intercepted, Result.constructor_impl(Unit.INSTANCE));
        } catch (Throwable th) {
            resumeWithException(continuation2, th);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
