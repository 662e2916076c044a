/*
 * Retries a suspend operation inside the given scope until the predicate accepts a result or
 * maxAttempts runs out. Each launch call cancels the loop started by the previous call, which is
 * held in job, so only the newest loop keeps running.
 */
package flex.engine.util

import android.annotation.SuppressLint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("DynamicCoroutineScope")
class RetryLoop(
    private val scope: CoroutineScope,
    private val maxAttempts: Int,
    private val delayMillis: Long,
) {
    private var job: Job? = null

    /**
     * Запускает цикл. В случае успеха (predicate(T) == true) вызывает onSuccess(T).
     * Если все попытки исчерпаны — вызывает onFinally(T) с последним результатом.
     */
    suspend fun <T> launch(
        execute: suspend () -> T,
        predicate: T.() -> Boolean,
        onSuccess: T.() -> Unit,
        onFinally: T.() -> Unit,
    ) {
        job?.cancel()
        job =
            scope.launch {
                var lastResult: T? = null
                // With maxAttempts 3 and no success, execute runs three times with a delay after
                // each failure, the last one included, before onFinally runs.
                repeat(maxAttempts) {
                    val result: T = execute()
                    if (result.predicate()) {
                        result.onSuccess()
                        return@launch
                    }
                    delay(delayMillis)
                    lastResult = result
                }

                // With maxAttempts of zero or less, the loop body never runs, lastResult stays
                // null and onFinally is skipped.
                lastResult?.onFinally()
            }
    }
}
