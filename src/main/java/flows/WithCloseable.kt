package flows

import java.io.Closeable
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

/**
 * Shares this flow in [scope] and keeps the resource that [open] returns open while it is
 * collected: [open] runs in [scope] when the first collector comes, and the resource is closed
 * [timeout] after the last collector leaves.
 */
fun <T> Flow<T>.withCloseable(
    scope: CoroutineScope,
    timeout: Duration,
    open: () -> Closeable,
): Flow<T> = flow {
    val closeable = open()
    try {
        emitAll(this@withCloseable)
    } finally {
        closeable.close()
    }
}.shareIn(scope, SharingStarted.WhileSubscribed(timeout.inWholeMilliseconds))
