package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** Runs a block in another coroutine context (e.g. the IO dispatcher) and returns its result. */
object CoroutineLauncher {

    suspend fun <T> runIn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)
}

/** Runs a suspending block on the calling thread, blocking it until the block returns. */
fun <T> awaitBlocking(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
