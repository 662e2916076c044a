/*
 * Debounces UI actions by key: each dispatch starts a coroutine in the given scope that waits the
 * action's delay, then forwards the wrapped action to the context's handler with the parent
 * context. Jobs are tracked per key, which is the action's id when set and otherwise the wrapped
 * action. A newer dispatch with an equal key cancels the pending job, so only the latest one is
 * forwarded.
 */
package app.actions2

import app.actions.handler.ActionContext
import app.actions.handler.ActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActionJobLauncher(private val coroutineScope: CoroutineScope) : ActionHandler<UiAction> {
    /**
     * Holds the most recent job for each key, and each dispatch with that key overwrites it.
     */
    private val jobs = mutableMapOf<ActionKey, Job>()

    override fun dispatch(action: UiAction, context: ActionContext) {
        // A pending job with the same key is cancelled and replaced by the new one.
        val key = ActionKey.keyFor(action)
        jobs[key]?.cancel()
        launchJob(key, action, context)
    }

    private fun launchJob(key: ActionKey, action: UiAction, context: ActionContext) {
        // Storing the new job under the key replaces the cancelled one, so the next dispatch with
        // this key cancels this job.
        jobs[key] = coroutineScope.launch {
            // delay is cancellable, so a job cancelled while waiting never calls the handler; for
            // example, two dispatches with id "a" 100 ms apart and a delay of 300 ms forward only
            // the second, 300 ms after it.
            delay(action.delayMillis)
            context.handler.dispatch(action.action, context.parentContext)
        }
    }

    private sealed interface ActionKey {

        /**
         * Equality uses the id alone, so actions sharing an id replace each other even if their
         * wrapped actions differ.
         */
        class Id(private val id: String) : ActionKey {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Id) return false

                if (id != other.id) return false

                return true
            }

            override fun hashCode(): Int {
                return id.hashCode()
            }

            override fun toString(): String {
                return "Id(id=$id)"
            }
        }

        /**
         * Equality delegates to the wrapped action's own equals, so equal wrapped actions without
         * ids share a key.
         */
        class Action(private val action: app.actions.Action) : ActionKey {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Action) return false

                if (action != other.action) return false

                return true
            }

            override fun hashCode(): Int {
                return action.hashCode()
            }

            override fun toString(): String {
                return "Action(action=$action)"
            }
        }

        companion object KeyFactory {

            fun keyFor(action: UiAction): ActionKey {
                val id = action.id

                // A non-null id takes precedence, even when the wrapped action alone would give a
                // different key.
                return if (id != null) {
                    Id(id)
                } else {
                    Action(action.action)
                }
            }
        }
    }
}
