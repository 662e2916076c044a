package app.chat.admins

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import listeners.OrgIdListener
import subscriptions.Subscription2

/**
 * A use case that answers a parameter with a flow of results, run on the given dispatcher.
 */
abstract class ListenableFlow<P, R>(private val context: CoroutineContext) : FlowProvider<P, R> {

    protected abstract fun createFlow(params: P): Flow<R>

    override fun observe(params: P): Flow<R> = createFlow(params).flowOn(context)

    /** The same as [observe], for callers that call the use case as a function. */
    operator fun invoke(params: P): Flow<R> = observe(params)

    /** Hands each result to [listener] on the main thread until [owner] is destroyed. */
    fun observe(params: P, owner: LifecycleOwner, listener: OrgIdListener<R>) {
        owner.lifecycleScope.launch {
            observe(params).collect { listener.accept(it) }
        }
    }

    fun subscribeIn(params: P, scope: CoroutineScope, listener: OrgIdListener<R>): Subscription2 {
        return ListenerSubscription(scope, this, params, listener)
    }

    fun subscribe(params: P, listener: OrgIdListener<R>): Subscription2 {
        // Each call gets a fresh scope with its own Job, so nothing outside cancels it; only
        // close() stops collection.
        return subscribeIn(params, defaultScope(), listener)
    }

    // Collects the observed flow in the given scope until closed.
    private class ListenerSubscription<P, R>(
        scope: CoroutineScope,
        flow: ListenableFlow<P, R>,
        params: P,
        listener: OrgIdListener<R>
    ) : Subscription2 {
        /**
         * Collection starts at construction; the job ends when the flow completes, fails, or
         * close() cancels it.
         */
        private val job = scope.launch {
            flow.observe(params).collect(ListenerCollector(listener))
        }

        override fun close() {
            job.cancel()
        }
    }

    private class ListenerCollector<R>(
        private val listener: OrgIdListener<R>
    ) : FlowCollector<R> {
        override suspend fun emit(value: R) {
            listener.accept(value)
        }
    }
}
