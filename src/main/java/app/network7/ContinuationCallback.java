/*
 * Bridges an asynchronous OkHttp call to a cancellable coroutine continuation. As a Callback it
 * resumes the continuation with the response or with the I/O failure. As a Function1 it acts as a
 * cancellation handler that cancels the call.
 */
package app.network7;

import kotlinx.coroutines.CancellableContinuation;

import java.io.IOException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ContinuationCallback implements Callback, Function1 {
    private final Call call;
    private final CancellableContinuation continuation;

    public ContinuationCallback(Call call, CancellableContinuation cancellableContinuation) {
        this.call = call;
        this.continuation = cancellableContinuation;
    }

    /**
     * Cancelling makes OkHttp report a failure, which onFailure skips because isCanceled is then
     * true; the Throwable argument is not used.
     */
    public void cancelCall(Throwable th) {
        try {
            this.call.cancel();
        } catch (Throwable ignored) {
            // failures while cancelling are ignored
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        cancelCall((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException iOException) {
        // Failures of cancelled calls never reach the continuation.
        if (call.isCanceled()) {
            return;
        }
        Continuation cancellableContinuation = this.continuation;
        Result.Companion companion = Result.Companion;
        cancellableContinuation.resumeWith(ResultKt.createFailure(iOException));
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        CancellableContinuation cancellableContinuation = this.continuation;
        cancellableContinuation.resumeWith(response);
    }
}
