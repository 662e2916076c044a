/*
 * Indent turns a subclass-supplied flow into listener subscriptions. observe runs the flow's
 * upstream work on the given dispatcher, and subscribeIn launches a coroutine in the scope that
 * collects it, passing each value to the listener's accept. Closing the returned Subscription2
 * cancels that coroutine.
 */
package app.chat.admins

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import listeners.OrgIdListener
import subscriptions.Subscription2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

abstract class Indent(
    private val dispatcher: CoroutineDispatcher
) : FlowProvider<Any?, Any?> {

    /**
     * flowOn moves only the work inside createFlow to dispatcher; collection and listener calls
     * stay in the collecting scope's context, such as the main thread for subscribe.
     */
    override fun observe(value: Any?): Flow<Any?> = createFlow(value).flowOn(dispatcher)

    protected abstract fun createFlow(value: Any?): Flow<Any?>

    fun subscribeIn(value: Any?, scope: CoroutineScope, listener: OrgIdListener): Subscription2 {
        return ListenerSubscription(scope, this, value, listener)
    }

    /**
     * defaultScope makes a fresh scope on each call, so closing the returned subscription is the
     * only shown way to stop this collection.
     */
    fun subscribe(value: Any?, listener: OrgIdListener): Subscription2 {
        return subscribeIn(value, defaultScope(), listener)
    }

    // Collects the observed flow in the given scope until closed.
    private class ListenerSubscription(
        scope: CoroutineScope,
        indents: Indent,
        value: Any?,
        listener: OrgIdListener
    ) : Subscription2 {
        /**
         * Collection starts as soon as the object is built, and the job is kept so close can
         * cancel it.
         */
        private val job = scope.launch {
            indents.observe(value).collect(ListenerCollector(listener))
        }

        override fun close() {
            job.cancel()
        }
    }

    private class ListenerCollector(
        private val listener: OrgIdListener
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            listener.accept(value)
        }
    }
}
