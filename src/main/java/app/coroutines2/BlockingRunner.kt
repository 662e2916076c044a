/*
 * Runs a suspending block to completion from blocking code. The block runs in GlobalScope on the
 * outer runBlocking's interceptor, and its outcome goes into a deferred. The loop waits on that
 * deferred until it completes.
 */
package app.coroutines2

import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object BlockingRunner {

    @JvmStatic
    fun <T> awaitBlocking(block: suspend CoroutineScope.() -> T): T {
        // Clears the interrupt flag, so the waits below do not fail at once.
        Thread.interrupted()
        return runBlocking {
            val context = coroutineContext
            val contextInterceptor = context[ContinuationInterceptor]!!
            val deferred = CompletableDeferred<T>()

            // Started in GlobalScope so the block is not a child of this runBlocking
            GlobalScope.launch(contextInterceptor, CoroutineStart.UNDISPATCHED) {
                // Failures are captured too, so the deferred always completes; getCompleted later
                // rethrows them.
                val result = runCatching { block() }
                deferred.completeWith(result)
            }

            while (true) {
                if (deferred.isCompleted) {
                    break
                }
                try {
                    // An interrupt ends only this nested wait, and the loop then waits again.
                    runBlocking(contextInterceptor) {
                        deferred.await()
                    }
                } catch (e: InterruptedException) {
                    // Ignore interruptions and keep waiting
                }
            }
            deferred.getCompleted()
        }
    }
}
