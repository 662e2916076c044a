/*
 * Hands a fixed list of actions to a stored consumer: observe must run before invoke, which passes
 * each constructor action, in order, to the consumer held in the ref. dispose does nothing.
 */
package app.state3

import refs.RefAccess
import refs.RefFactory
import refs.ThreadIdRef

class ActionQueue(vararg actions: Any) : ValueObserver {
    private val stateHolder: ThreadIdRef = RefFactory.create()
    private val actions = actions

    override fun observe(actionConsumer: (Any) -> Unit) {
        RefAccess.store(stateHolder, actionConsumer)
    }

    override fun dispose() {}

    override fun invoke() {
        val thunk = RefAccess.load(stateHolder) as (Any) -> Unit
        actions.forEach { thunk.invoke(it) }
    }
}
