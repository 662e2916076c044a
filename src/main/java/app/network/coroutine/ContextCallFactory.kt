/*
 * Supplies OkHttp calls whose interceptors receive a caller-supplied context object taken from a
 * per-thread stack. runWithContext pushes the context for the duration of its block, and the
 * wrapping interceptors peek at the top of the current thread's stack as a request passes through
 * them. The client is built lazily on the first newCall. Every call is wrapped in ContextCall,
 * whose enqueue executes on the calling thread, so the interceptors still see that thread's stack.
 */
package app.network.coroutine

import LN.f
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import http.CallFactory
import http.CallPhoneDirectiveHandler
import java.io.IOException
import java.util.Deque
import java.util.LinkedList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Timeout

class ContextCallFactory(
    applicationInterceptor: CallPhoneDirectiveHandler?,
    networkInterceptor: CallPhoneDirectiveHandler?,
    getOkHttpClientBuilder: () -> OkHttpClient.Builder
) : CallFactory {

    private val contextStack = ThreadLocal<Deque<Any>>()

    private val lazyClient = lazy {
        applyInterceptors(
            applicationInterceptor,
            networkInterceptor,
            getOkHttpClientBuilder()
                .build()
                .newBuilder()
        )
    }
    private val client: OkHttpClient by lazyClient

    override fun runWithContext(context: Any, block: suspend (context: Any) -> Any?): Any? {
        // Nested calls stack up: inside runWithContext(A) { runWithContext(B) {…} }, interceptors
        // see B, then see A again once the inner call pops in finally, even if block throws.
        contextStackHandler.push(context)
        try {
            return f {
                block(context)
            }
        } finally {
            contextStackHandler.pop()
        }
    }

    override fun newCall(request: Request): Call {
        return ContextCall(client.newCall(request))
    }

    private class ContextCall(
        private val delegate: Call
    ) : Call {

        override fun clone(): Call = ContextCall(delegate.clone())

        override fun enqueue(responseCallback: Callback) {
            // called is set only after execute returns, so an exception thrown by onResponse is
            // never reported again through onFailure; a non-IOException thrown from it still
            // cancels delegate.
            var called = false
            try {
                val response = FirebasePerfOkHttpClient.execute(delegate)
                called = true
                responseCallback.onResponse(delegate, response)
            } catch (e: IOException) {
                if (!called) {
                    responseCallback.onFailure(delegate, e)
                }
            } catch (t: Throwable) {
                delegate.cancel()
                if (!called) {
                    val canceledException = IOException("canceled due to $t")
                    canceledException.addSuppressed(t)
                    responseCallback.onFailure(delegate, canceledException)
                }
            }
        }

        override fun cancel() = delegate.cancel()

        override fun execute(): Response = FirebasePerfOkHttpClient.execute(delegate)

        override fun isCanceled(): Boolean = delegate.isCanceled()

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }

    private val contextStackHandler: Deque<Any>
        get() {
            // Each thread gets its own LinkedList on first access, so contexts pushed on one
            // thread are invisible to requests run on another.
            return contextStack.get() ?: LinkedList<Any>().also { contextStack.set(it) }
        }

    /**
     * With an empty stack, the request proceeds unchanged and the handler is not called.
     */
    private fun createInterceptor(
        contextInterceptor: CallPhoneDirectiveHandler
    ) = Interceptor { chain ->
        contextStackHandler.peek()?.let { context ->
            contextInterceptor.intercept(context, chain)
        } ?: chain.proceed(chain.request())
    }

    private fun applyInterceptors(
        applicationInterceptor: CallPhoneDirectiveHandler?,
        networkInterceptor: CallPhoneDirectiveHandler?,
        builder: OkHttpClient.Builder
    ): OkHttpClient {
        if (applicationInterceptor != null) {
            builder.b(createInterceptor(applicationInterceptor))
        }
        if (networkInterceptor != null) {
            builder.a(createInterceptor(networkInterceptor))
        }
        return builder.build()
    }
}
