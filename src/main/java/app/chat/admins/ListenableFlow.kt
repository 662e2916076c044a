package app.chat.admins

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * A use case that answers a parameter with a flow of results, run on the given dispatcher.
 */
abstract class ListenableFlow<P, R>(private val context: CoroutineContext) : FlowProvider<P, R> {

    protected abstract fun createFlow(params: P): Flow<R>

    override fun observe(params: P): Flow<R> = createFlow(params).flowOn(context)
}
